#!/usr/bin/env python3
"""Writes the placeholder resources that the Java code references and that src/main/res lacks.

Run from the project's root: python3 tools/res_gen.py
- Never overwrites a file or a value that exists (hand-made resources win); writes generated values into
  src/main/res/values/gen_*.xml and layouts into src/main/res/layout/.
- Layouts hold just the views the code looks up (R.id.x near the layout's use), typed from the casts.
- Pins (res/values/public.xml) every resource whose name a hand-written R class gives a number, so the
  given R classes keep their numbers; also the numeric ids written in the code ("res:///<id>").
"""
import os, re, struct, zlib, collections

SRC = ['src/main/java', 'stubs/java']
RES = 'src/main/res'
HAND_R = ['src/main/java/com/jalsalia/vswlx/R.java', 'src/main/java/com/synerel/sdk/share_sdk/R.java',
          'src/main/java/com/synerel/sdk/base/R.java']
# Numeric drawable ids written in the code, given a name here.
NUMERIC = {0x7f0200d6: 'group_head_cover', 0x7f020309: 'special_topic_head_cover',
           0x7f020319: 'daren_note_head_cover'}
BIG = {'ListView', 'XListView', 'VXListView', 'ViewPager', 'WebView', 'GridView', 'ExpandableListView',
       'FrameLayout', 'ScrollView', 'HackyViewPager', 'AutoScrollViewPager', 'PinnedSectionListView',
       'AnimatedExpandableListView', 'IndexableListView', 'TripWebView', 'WlxWebView', 'MineScrollViewAlpha',
       'CalendarPickerView', 'StickyScrollView', 'FragmentTabHost', 'TabHost'}
DEFAULT_PKG = {'android.widget.', 'android.view.', 'android.webkit.'}


def java_files():
    for base in SRC:
        for root, _, fs in os.walk(base):
            for f in fs:
                if f.endswith('.java') and not re.match(r'R(\.\d+)?\.java$', f):
                    yield os.path.join(root, f)


def hand_r():
    """(type, name) -> id from the hand-written R classes."""
    pins = {}
    for p in HAND_R:
        cls = None
        for ln in open(p, encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', ln)
            if m:
                cls = m.group(1)
                continue
            for name, val in re.findall(r'\b(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21\d{8})\s*;', ln):
                if cls not in ('styleable',):
                    pins.setdefault((cls, name), int(val, 0))
    return pins


def existing():
    """(type, name) of the resources src/main/res holds."""
    have = set()
    for root, _, fs in os.walk(RES):
        d = os.path.basename(root).split('-')[0]
        for f in fs:
            if d == 'values':
                t = open(os.path.join(root, f), encoding='utf-8').read()
                for tag, name in re.findall(r'<(string|color|dimen|style|item|attr|declare-styleable|integer|bool|'
                                            r'string-array|array|integer-array|drawable)\b[^>]*?name="([^"]+)"', t):
                    if ":" in name:
                        continue
                    if tag == "item":
                        m = re.search(r'<item[^>]*name="%s"[^>]*type="(\w+)"|<item[^>]*type="(\w+)"[^>]*name="%s"'
                                      % (re.escape(name), re.escape(name)), t)
                        tag = (m.group(1) or m.group(2)) if m else 'id'
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    have.add((tag, name.replace('.', '_')))
            elif not f.startswith('.'):
                have.add((d, os.path.splitext(f.split('.')[0])[0]))
    return have


def png(path, rgb, w=48, h=48):
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)


def colour(name):
    h = zlib.crc32(name.encode()) & 0xffffff
    r, g, b = (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff
    return (96 + r % 128, 96 + g % 128, 96 + b % 128)


def words(name):
    return re.sub(r'_+', ' ', name).strip() or name


def view_types(text, imports, pkg):
    """id name -> fully qualified view class, from casts in one file."""
    out = {}
    for cls, idn in re.findall(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]+\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', text):
        out.setdefault(idn, cls)
    for field_t, var in re.findall(r'\b([A-Z]\w*)\s+(\w+)\s*[;=]', text):
        for idn in re.findall(r'\b%s\s*=\s*(?:[\w.()]+\.)?findViewById\(\s*R\.id\.(\w+)\s*\)' % re.escape(var), text):
            out.setdefault(idn, field_t)
    for idn in re.findall(r'\.(?:replace|add)\(\s*R\.id\.(\w+)', text):
        out[idn] = 'FrameLayout'
    for idn in re.findall(r'(?:init|add)Fragment\([^;]*?R\.id\.(\w+)\s*\)', text):
        out[idn] = 'FrameLayout'
    # BaseActivity/BaseFragment.initLoadingLayout(id, ...) casts the view with that id.
    for idn in re.findall(r'initLoadingLayout\(\s*R\.id\.(\w+)', text):
        out[idn] = 'com.synerel.vstrip.widget.LoadingLayout'
    res = {}
    for idn, cls in out.items():
        res[idn] = qualify(cls, imports, pkg)
    return res


def qualify(cls, imports, pkg):
    simple = cls.split('.')[-1]
    if '.' in cls and cls[0].islower():
        return cls
    outer = cls.split('.')[0]
    for imp in imports:
        if imp.endswith('.' + outer):
            return imp + cls[len(outer):] if '.' in cls else imp
    for root in SRC:
        if os.path.exists(os.path.join(root, pkg.replace('.', '/'), outer + '.java')):
            return pkg + '.' + cls
    return simple


def main():
    pins = hand_r()
    have = existing()
    refs = collections.defaultdict(set)
    layout_ids = collections.defaultdict(dict)   # layout -> id -> type
    item_layouts = set()
    global_types = collections.defaultdict(set)
    for p in java_files():
        text = open(p, encoding='utf-8', errors='replace').read()
        body = re.sub(r'("(?:\\.|[^"\\\n])*")|/\*.*?\*/|//[^\n]*', lambda m: m.group(1) or '', text, flags=re.S)
        for t, n in re.findall(r'\bR\.(\w+)\.(\w+)', body):
            refs[t].add(n)
        imports = re.findall(r'^import\s+([\w.]+)\s*;', text, re.M)
        pkg = (re.search(r'^package\s+([\w.]+)', text, re.M) or [None, ''])[1]
        types = view_types(body, imports, pkg)
        for i, c in types.items():
            global_types[i].add(c)
        marks = [(m.start(), m.group(1)) for m in re.finditer(r'\bR\.layout\.(\w+)', body)]
        if not marks:
            continue
        is_item = bool(re.search(r'Adapter|Holder', os.path.basename(p)))
        for _, lay in marks:
            layout_ids[lay]
            if is_item and not re.search(r'setContentView\(\s*R\.layout\.%s' % lay, body):
                item_layouts.add(lay)
        # A view found through a variable that holds an inflated layout belongs to that layout; a view
        # found by the activity's own findViewById belongs to its content view; else the nearest layout
        # named before it.
        assigns = [(a.start(), a.group(1), a.group(2)) for a in
                   re.finditer(r'(\w+)\s*=\s*[^;]*?\.inflate\(\s*R\.layout\.(\w+)', body)]
        content = re.findall(r'setContentView\(\s*R\.layout\.(\w+)', body)
        # Ids inside a holder class belong to the layouts inflated right before `new Holder(`.
        spans = []
        for hm in re.finditer(r'class\s+(\w+)[^{;]*\{', body):
            lays = re.findall(r'inflate\(\s*R\.layout\.(\w+)[^;]*;(?:[^;]*;){0,3}?[^;]*new\s+%s\s*\('
                              % hm.group(1), body)
            if lays:
                depth, i = 1, hm.end()
                while depth and i < len(body):
                    depth += {'{': 1, '}': -1}.get(body[i], 0)
                    i += 1
                spans.append((hm.end(), i, lays))
        found_in = {v: i for v, i in re.findall(
            r'(?:\w+\.)?(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:[\w.()]+\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', body)}
        for v, i in found_in.items():
            for lp in re.findall(r'\(\s*(FrameLayout|RelativeLayout)\.LayoutParams\s*\)\s*%s\.getLayoutParams\(\)'
                                 % re.escape(v), body):
                lp_parent[i] = lp
        for m in re.finditer(r'\bR\.id\.(\w+)', body):
            before = body[max(0, m.start() - 80):m.start()]
            via = re.search(r'(\w+)\s*\)?\s*\.\s*findViewById\(\s*$', before)
            par = found_in.get(via.group(1)) if via else None
            inside = [sp for sp in spans if sp[0] <= m.start() < sp[1]]
            lo = inside[-1][0] if inside else 0
            held = [l for pos, v, l in assigns if via and v == via.group(1) and lo <= pos < m.start()]
            if inside and not held:
                for lay in inside[-1][2]:
                    layout_ids[lay].setdefault(m.group(1), types.get(m.group(1), 'View'))
                    if par and par != m.group(1):
                        parents.setdefault((lay, m.group(1)), par)
                continue
            before = body[max(0, m.start() - 80):m.start()]
            via = re.search(r'(\w+)\s*\)?\s*\.\s*findViewById\(\s*$', before)
            bare = re.search(r'(?<![.\w])findViewById\(\s*$', before)
            prev = [l for pos, l in marks if pos < m.start()]
            held = [l for pos, v, l in assigns if via and v == via.group(1) and pos < m.start()]
            if held:
                lay = held[-1]
            elif bare and content:
                lay = content[0]
            else:
                lay = prev[-1] if prev else marks[0][1]
            layout_ids[lay].setdefault(m.group(1), types.get(m.group(1), 'View'))
            if par and par != m.group(1):
                parents.setdefault((lay, m.group(1)), par)
    os.makedirs(RES + '/values', exist_ok=True)
    vals = collections.defaultdict(list)
    made = set()

    def want(t, n):
        return (t, n) not in have and (t, n) not in made

    for n in sorted(refs['string']):
        if want('string', n):
            vals['strings'].append('<string name="%s">%s</string>' % (n, words(n)))
            made.add(('string', n))
    for n in sorted(refs['color']):
        if want('color', n):
            vals['colors'].append('<color name="%s">#%02x%02x%02x</color>' % ((n,) + colour(n)))
            made.add(('color', n))
    for n in sorted(refs['dimen']):
        if want('dimen', n):
            vals['dimens'].append('<dimen name="%s">%s</dimen>' % (n, '200dp' if 'height' in n else '12dp'))
            made.add(('dimen', n))
    for n in sorted(refs['integer']):
        if want('integer', n):
            vals['values'].append('<integer name="%s">1</integer>' % n)
            made.add(('integer', n))
    for n in sorted(refs['bool']):
        if want('bool', n):
            vals['values'].append('<bool name="%s">false</bool>' % n)
            made.add(('bool', n))
    for n in sorted(refs['array']):
        if want('array', n):
            vals['values'].append('<string-array name="%s"><item>%s</item></string-array>' % (n, words(n)))
            made.add(('array', n))
    for n in sorted(refs['style']):
        if want('style', n):
            m = re.match(r'text_(\d+)_([0-9a-fA-F]{6})', n)
            if m:
                vals['styles'].append('<style name="%s"><item name="android:textSize">%ssp</item>'
                                      '<item name="android:textColor">#%s</item></style>' % (n, m.group(1), m.group(2)))
            elif re.search(r'Dialog|Theme', n, re.I):
                vals['styles'].append('<style name="%s" parent="@android:style/Theme.Dialog">'
                                      '<item name="android:windowNoTitle">true</item></style>' % n)
            else:
                vals['styles'].append('<style name="%s"/>' % n)
            made.add(('style', n))
    all_ids = set(refs['id'])
    for lay, ids in layout_ids.items():
        all_ids |= set(ids)
    for n in sorted(all_ids):
        if want('id', n):
            vals['ids'].append('<item type="id" name="%s"/>' % n)
            made.add(('id', n))
    for n in sorted(refs['drawable']) + sorted(NUMERIC.values()):
        if want('drawable', n):
            os.makedirs(RES + '/drawable', exist_ok=True)
            png('%s/drawable/%s.png' % (RES, n), colour(n))
            made.add(('drawable', n))
    for n in sorted(refs['anim']):
        if want('anim', n):
            os.makedirs(RES + '/anim', exist_ok=True)
            open('%s/anim/%s.xml' % (RES, n), 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/'
                'android" android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0"/>\n')
            made.add(('anim', n))
    for n in sorted(refs['menu']):
        if want('menu', n):
            os.makedirs(RES + '/menu', exist_ok=True)
            open('%s/menu/%s.xml' % (RES, n), 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/'
                'android"/>\n')
            made.add(('menu', n))
    # A view typed only as View in its layout's files takes the one type other files cast it to.
    for lay, ids in layout_ids.items():
        for i, c in ids.items():
            if c == 'View' and len(global_types.get(i, ())) == 1:
                ids[i] = next(iter(global_types[i]))
    for n in sorted(layout_ids):
        if want('layout', n):
            os.makedirs(RES + '/layout', exist_ok=True)
            write_layout(n, layout_ids[n], n in item_layouts, {i: parents.get((n, i)) for i in layout_ids[n]})
            made.add(('layout', n))
    for kind, lines in vals.items():
        path = '%s/values/gen_%s.xml' % (RES, kind)
        old = open(path, encoding='utf-8').read().split('\n')[2:-2] if os.path.exists(path) else []
        body = sorted(set(old + ['    ' + l for l in lines]))
        open(path, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                                                % '\n'.join(body))
    write_public(pins)


parents = {}
lp_parent = {}   # id -> the parent class its LayoutParams are cast to


def write_layout(name, ids, item, parent_of):
    kids = collections.defaultdict(list)
    for idn in sorted(ids):
        p = parent_of.get(idn)
        kids[p if p in ids and p != idn else None].append(idn)
    rows = []
    emit(None, ids, kids, item, rows, 1, set())
    open('%s/layout/%s.xml' % (RES, name), 'w', encoding='utf-8').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
        '    android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">\n%s\n'
        '</LinearLayout>\n' % ('wrap_content' if item else 'match_parent', '\n'.join(rows)))


def emit(parent, ids, kids, item, rows, depth, seen):
    for idn in kids[parent]:
        if idn in seen:
            continue
        seen.add(idn)
        cls = ids[idn]
        if kids[idn] and cls.split('.')[-1] in ('View', 'RelativeLayout'):
            cls = 'LinearLayout'
        row = view_row(idn, cls, item)
        pad = '    ' * depth
        if kids[idn]:
            tag = row.split()[0]
            if tag == '<LinearLayout':
                rows.append(pad + row[:-2] + ' android:orientation="vertical">')
                emit(idn, ids, kids, item, rows, depth + 1, seen)
            else:
                # Other view groups get their children inside one vertical LinearLayout.
                rows.append(pad + row[:-2] + '>')
                rows.append(pad + '    <LinearLayout android:layout_width="match_parent" '
                            'android:layout_height="wrap_content" android:orientation="vertical">')
                emit(idn, ids, kids, item, rows, depth + 2, seen)
                rows.append(pad + '    </LinearLayout>')
            rows.append(pad + '</%s>' % tag[1:])
        elif lp_parent.get(idn):
            rows.append(pad + '<%s android:layout_width="match_parent" android:layout_height="wrap_content">'
                        % lp_parent[idn])
            rows.append(pad + '    ' + row)
            rows.append(pad + '</%s>' % lp_parent[idn])
        else:
            rows.append(pad + row)


def view_row(idn, cls, item):
    simple = cls.split('.')[-1]
    tag = simple if any(cls == p + simple for p in DEFAULT_PKG) or '.' not in cls else cls
    if tag in ('View', 'ViewGroup'):
        tag = 'LinearLayout' if tag == 'ViewGroup' else 'View'
    big = simple in BIG or simple.endswith(('ListView', 'ViewPager', 'WebView'))
    h = '0dp" android:layout_weight="1' if big and not item else 'wrap_content'
    extra = ''
    if simple in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText', 'CheckedTextView') \
            or simple.endswith('TextView') or simple.endswith('Button') and simple != 'ImageButton':
        extra = ' android:text="%s"' % words(idn)
    elif simple == 'View':
        h = '24dp'
    elif simple == 'SimpleDraweeView' and not re.search(r'head|icon|avatar|label|logo', idn):
        h = '160dp'  # covers
    elif simple in ('ImageView', 'ImageButton') or simple.endswith('ImageView') or simple == 'SimpleDraweeView':
        h = '48dp'
    return ('<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s/>'
            % (tag, idn, h, extra))


def write_public(pins):
    have = existing()
    lines = []
    for (t, n), v in sorted(pins.items(), key=lambda x: x[1]):
        if (t, n) in have:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v))
    for v, n in sorted(NUMERIC.items()):
        if ('drawable', n) in have:
            lines.append('    <public type="drawable" name="%s" id="0x%08x"/>' % (n, v))
    # The app's own names go above the hand-written numbers, so no unused given number is taken.
    top = {}
    for (t, n), v in list(pins.items()) + [(('drawable', n), v) for v, n in NUMERIC.items()]:
        top[t] = max(top.get(t, 0), v)
    declared = []
    for root, _, fs in os.walk(RES):
        for f in sorted(fs):
            if os.path.basename(root).startswith('values'):
                declared += re.findall(r'<attr name="(\w+)"', open(os.path.join(root, f), encoding='utf-8').read())
    order = {n: i for i, n in enumerate(declared)}
    for t, n in sorted(have, key=lambda k: (k[0], order.get(k[1], 0) if k[0] == 'attr' else 0, k[1])):
        if (t, n) not in pins and (t, n) not in {('drawable', x) for x in NUMERIC.values()} and t in top:
            top[t] += 1
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, top[t]))
    open(RES + '/values/public.xml', 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                                                % '\n'.join(lines))


if __name__ == '__main__':
    main()
