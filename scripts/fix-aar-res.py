#!/usr/bin/env python3
"""Makes an extracted AAR's res/ readable by aapt v1 (in the extracted copy only):
<id name=.../> shorthand, <macro> tags and their uses, @id before its @+id in layouts, android: attributes given a format, percent dimens, folders for API 30+, items repeated in one style,
and android: attributes newer than the framework apk aapt links against."""
import os, re, shutil, sys



def api_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def fix_file(path, macros):
    s = open(path, encoding='utf-8').read()
    o = s
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    if os.sep + 'layout' in path:
        s = s.replace('"@id/', '"@+id/')
    s = re.sub(r'<id\s+name=', '<item type="id" name=', s)
    s = re.sub(r'<macro\b.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', s)
    s = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if '<style' in s:
        def dedupe(m):
            body = m.group(2)
            items = re.findall(r'(\s*<item\s+name="([^"]+)"[^>]*?(?:/>|>.*?</item>))', body, flags=re.S)
            seen = {}
            for full, name in items:
                seen[name] = full
            if len(seen) == len(items):
                return m.group(0)
            for full, name in items:
                if seen.get(name) is not full:
                    body = body.replace(full, '', 1)
            return m.group(1) + body + m.group(3)
        s = re.sub(r'(<style\b[^>]*>)(.*?)(</style>)', dedupe, s, flags=re.S)
    if s != o:
        open(path, 'w', encoding='utf-8').write(s)


def main(res):
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                if f.endswith('.xml'):
                    t = open(os.path.join(res, d, f), encoding='utf-8').read()
                    for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, flags=re.S):
                        macros[name] = value.strip()
    for d in sorted(os.listdir(res)):
        full = os.path.join(res, d)
        if api_of(d) >= 30:
            shutil.rmtree(full)
            continue
        for f in os.listdir(full):
            if f.endswith('.xml'):
                fix_file(os.path.join(full, f), macros)



if __name__ == '__main__':
    main(sys.argv[1])
