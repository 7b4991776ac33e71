#!/usr/bin/env python3
"""Merges the split pieces R.2.java .. R.11.java of com.jalsalia.vswlx into R.java (one-off tool).

Each inner class body of a piece is appended to the class of the same name in R.java (or added as a new
class). A name declared twice in one class keeps its non-zero value; ids given as 0 that have no other
value take free values in their type's range.
"""
import re, sys, os

DIR = sys.argv[1]
FIELD = re.compile(r'^\s*public static final\s+(int|int\[\])\s+(\w+)\s*(=\s*([^;]+))?;')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')


def blocks(text):
    """Yields (class name, body lines) for each inner class of the top-level class R."""
    lines = text.split('\n')
    depth, cur, body, out = 0, None, [], []
    pending = None
    for ln in lines:
        m = re.match(r'^\s*public static final class (\w+)', ln)
        if m and depth == 1:
            cur, body = m.group(1), []
            depth += ln.count('{') - ln.count('}')
            if '{' not in ln:
                pending = True
            continue
        if pending and ln.strip() == '{':
            depth += 1
            pending = None
            continue
        before = depth
        depth += ln.count('{') - ln.count('}')
        if cur is not None:
            if depth == 1 and before >= 2:
                out.append((cur, body))
                cur = None
            else:
                body.append(ln)
        elif re.match(r'^\s*public final class R\b', ln) and '{' not in ln:
            pass
    return out


def main():
    main_path = os.path.join(DIR, 'R.java')
    main_text = open(main_path, encoding='utf-8').read()
    pieces = sorted([f for f in os.listdir(DIR) if re.match(r'R\.\d+\.java$', f)], key=lambda f: int(f.split('.')[1]))
    classes = {}
    order = []
    for cls, body in blocks(main_text):
        classes.setdefault(cls, []).extend(body)
        order.append(cls)
    for p in pieces:
        for cls, body in blocks(open(os.path.join(DIR, p), encoding='utf-8').read()):
            if cls not in classes:
                classes[cls] = []
                order.append(cls)
            classes[cls].append('')
            classes[cls].extend(body)
    type_ids = {}
    used = set()
    for cls, body in classes.items():
        for ln in body:
            for v in re.findall(r'0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}', ln):
                type_ids.setdefault(cls, int(v, 16))
            for v in re.findall(r'\b(21\d{8})\b', ln):
                type_ids.setdefault(cls, (int(v) >> 16) & 0xff)
            for v in re.findall(r'0x7f[0-9a-fA-F]{6}', ln):
                used.add(int(v, 16))
            for v in re.findall(r'\b(21\d{8})\b', ln):
                used.add(int(v))
    for cls in list(classes):
        if cls == 'styleable':
            continue
        body = classes[cls]
        values, assigned = {}, set()
        for ln in body:
            m = FIELD.match(ln)
            if m and m.group(4) and m.group(4).strip() not in ('0',):
                values.setdefault(m.group(2), m.group(4).strip())
            m = ASSIGN.match(ln)
            if m:
                assigned.add(m.group(1))
        seen = set()
        new = []
        for ln in body:
            m = FIELD.match(ln)
            if m:
                name, val = m.group(2), (m.group(4) or '').strip()
                if name in seen:
                    continue
                if val in ('0', '') and name in values and name not in assigned:
                    continue  # the name has a real id elsewhere
                seen.add(name)
                if val == '0' and name in assigned:
                    ln = ln.replace(' = 0;', ';')  # a static block of another piece gives its id
                elif val == '0':
                    t = type_ids[cls]
                    i = 0
                    while (0x7f000000 | t << 16 | i) in used:
                        i += 1
                    nid = 0x7f000000 | t << 16 | i
                    used.add(nid)
                    ln = ln.replace('= 0;', '= 0x%08x;' % nid)
            new.append(ln)
        classes[cls] = new
    # Ids set in static blocks are not constant expressions (a switch on them fails): give each
    # declaration its value and drop the blocks.
    for cls in list(classes):
        body = classes[cls]
        given = {}
        for ln in body:
            m = ASSIGN.match(ln)
            if m:
                given[m.group(1)] = m.group(2)
        if not given:
            continue
        new, skip = [], False
        for ln in body:
            if re.match(r'\s*static\s*\{', ln):
                skip = True
                continue
            if skip:
                if ln.strip() == '}':
                    skip = False
                continue
            m = FIELD.match(ln)
            if m and not m.group(3) and m.group(2) in given:
                ln = ln.replace(m.group(2) + ';', '%s = %s;' % (m.group(2), given[m.group(2)]), 1)
            new.append(ln)
        classes[cls] = new
    # Keep R.java's header (up to its first inner class) and rebuild the rest.
    head = main_text[:main_text.index('    public static final class')]
    out = [head.rstrip('\n')]
    for cls in order:
        out.append('')
        out.append('    public static final class %s {' % cls)
        out.extend(classes[cls])
        out.append('    }')
    out.append('}')
    open(main_path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    for p in pieces:
        os.remove(os.path.join(DIR, p))


main()
