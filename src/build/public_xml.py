#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource of src/main/res that the given
src/main/java/net/obmelin/R.java names keeps the id written there.
Run it from the project root after adding a resource: python3 src/build/public_xml.py"""
import os
import re
import xml.etree.ElementTree as ET

RES = 'src/main/res'
R_JAVA = 'src/main/java/net/obmelin/R.java'
# anim (0x01) and attr (0x04) stay unpinned: aapt v1 requires attr to be the first type ("First type is not attr!").
TYPES = ('color', 'drawable', 'id', 'layout', 'mipmap', 'string', 'style', 'xml')


def given_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+)\s*=\s*(\d+);', line)
        if m and kind in TYPES:
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def defined():
    """(type, java name) -> resource name, for what src/main/res defines."""
    found = {}
    for d in sorted(os.listdir(RES)):
        kind = d.split('-')[0]
        for f in sorted(os.listdir(os.path.join(RES, d))):
            path = os.path.join(RES, d, f)
            name = f.split('.')[0]
            if kind != 'values':
                found[(kind, name)] = name
            if not f.endswith('.xml') or f == 'public.xml':
                continue
            text = open(path, encoding='utf-8').read()
            for i in re.findall(r'@\+id/(\w+)', text):
                found[('id', i)] = i
            if kind != 'values':
                continue
            for el in ET.fromstring(text).iter():
                n = el.get('name')
                if not n:
                    continue
                t = el.tag if el.tag != 'item' else el.get('type')
                if t == 'attr' and (el.get('format') or len(el) or not n.startswith('android:')):
                    if not n.startswith('android:'):
                        found[('attr', n)] = n
                elif t in TYPES:
                    found[(t, n.replace('.', '_'))] = n
    return found


def main():
    ids, have = given_ids(), defined()
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Written by src/build/public_xml.py: the ids of the given R.java. -->', '<resources>']
    for (kind, jname), value in sorted(ids.items(), key=lambda e: e[1]):
        if (kind, jname) in have:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, have[(kind, jname)], value))
            if kind == 'id':
                # aapt v1 checks public symbols before it reads a layout's @+id, so the id is declared here too
                lines.append('    <item type="id" name="%s"/>' % jname)
    lines.append('</resources>')
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
    with open(os.path.join(RES, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
        out.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
