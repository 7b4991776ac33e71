#!/usr/bin/env python3
"""Finds the first-commit files that don't compile yet and writes them as the compiler excludes of pom.xml.

Run from the project's root after `mvn generate-sources` (needs target/generated-sources/r) and with the
class path in target/cp.txt (mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt):
    python3 tools/excludes.py
Compiles src/main/java + stubs/java with javac, drops every file that has an error, and repeats until the
rest compiles. Files listed in ALWAYS stay out whatever happens.
"""
import os, re, subprocess, sys, tempfile

ALWAYS = ['com/lecloud/http/StringResponseCallback.java', 'com/lecloud/skin/actionlive/MultLivePlayCenter.java']
SRC = 'src/main/java'


def sources():
    out = []
    for base in (SRC, 'stubs/java', 'target/generated-sources/r'):
        for root, _, fs in os.walk(base):
            out += [os.path.join(root, f) for f in fs if f.endswith('.java')]
    return out


def always(path):
    rel = path[len(SRC) + 1:] if path.startswith(SRC) else None
    return rel is not None and rel in ALWAYS


def main():
    cp = open('target/cp.txt').read().strip()
    files = [f for f in sources() if not always(f)]
    out_dir = tempfile.mkdtemp()
    excluded = set()
    while True:
        with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as lst:
            lst.write('\n'.join(f for f in files if f not in excluded))
        r = subprocess.run(['javac', '-proc:none', '-encoding', 'UTF-8', '-nowarn', '-Xmaxerrs', '100000',
                            '-d', out_dir, '-cp', cp, '@' + lst.name], capture_output=True, text=True)
        bad = set(re.findall(r'^(\S+\.java):\d+: error:', r.stdout + r.stderr, re.M))
        bad = {b for b in bad if b.startswith(SRC)}
        other = re.findall(r'^(\S+\.java):\d+: error:.*', r.stdout + r.stderr, re.M)
        if not bad:
            if r.returncode != 0:
                sys.stderr.write(r.stdout + r.stderr)
                sys.exit('errors outside the first-commit files: fix them first')
            break
        excluded |= bad
        print('excluded %d more (%d in all)' % (len(bad), len(excluded)))
    rels = sorted(f[len(SRC) + 1:] for f in excluded) + ALWAYS
    pom = open('pom.xml', encoding='utf-8').read()
    block = '\n'.join('            <exclude>%s</exclude>' % r for r in rels)
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w', encoding='utf-8').write(pom)
    print('%d files left out of the build' % len(rels))


main()
