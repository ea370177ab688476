#!/usr/bin/env python3
"""Builds the app's resources with aapt (called by the Maven build in generate-sources).

usage: resources.py <framework-res.apk> <target dir>

- Each plugin whose R class is hand-written (build/plugins.txt: key, part folder, R.java) gets its own
  resource APK, built from <part>/src/main/{AndroidManifest.xml,res,assets}, with every id that its R.java
  holds and its res defines pinned to R's value through a generated public.xml. The APK goes to the host's
  assets as plugins/<key>.apk.
- A plugin listed with only a folder (key, folder) is built from that folder's manifest and assets and the
  host's res, so that its ids are those of the host's generated R (the index plugin Main).
- The host package com.cysabex.main (002_com/src/main) gets its R class generated, copied for the packages
  that share its resources (R_PACKAGES), its resource APK, and the Robolectric test_config.properties.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
HOST = os.path.join(ROOT, '002_com', 'src', 'main')
R_PACKAGES = ['com.cysabex.main', 'com.cysabex.widget.matchcenter', 'com.cysabex.widget.find',
              'com.cysabex.widget.user', 'com.cysabex.widget.charge']
FIELD = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)\s*;')
CLASS = re.compile(r'public static final class (\w+)\s*\{')


def aapt(framework, manifest, res_dirs, assets, apk, java_dir=None):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest, '-I', framework, '-F', apk]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    if assets and os.path.isdir(assets):
        cmd += ['-A', assets]
    if java_dir:
        os.makedirs(java_dir, exist_ok=True)
        cmd += ['-J', java_dir]
    subprocess.run(cmd, check=True)


def r_fields(path):
    """(type, name) -> id of the int fields of an R.java."""
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = CLASS.search(line)
        if m:
            kind = m.group(1)
        m = FIELD.search(line)
        if m and kind:
            out[(kind, m.group(1))] = int(m.group(2), 16)
    return out


def style_names(res):
    """R field name -> resource name, for the styles whose names hold dots."""
    names = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for n in re.findall(r'<style\s+name="([^"]+)"', text):
                    names[n.replace('.', '_')] = n
    return names


def plugin(framework, target, key, part, r_java):
    main = os.path.join(ROOT, part, 'src', 'main')
    res = os.path.join(main, 'res')
    manifest = os.path.join(main, 'AndroidManifest.xml')
    work = os.path.join(target, 'plugins', key)
    shutil.rmtree(work, ignore_errors=True)
    pinned = os.path.join(work, 'res', 'values')
    if os.path.isdir(res):
        shutil.copytree(res, os.path.join(work, 'res'))
    os.makedirs(pinned, exist_ok=True)
    # what the res folder defines, then pin those to R.java's values
    aapt(framework, manifest, [res], None, os.path.join(work, 'probe.apk'), os.path.join(work, 'probe'))
    probe = os.path.join(work, 'probe', 'R.java')
    defined = set(r_fields(probe)) if os.path.exists(probe) else set()
    styles = style_names(res) if os.path.isdir(res) else {}
    value_ids = set(re.findall(r'<item\s(?=[^>]*type="id")[^>]*?name="(\w+)"', ''.join(
        open(os.path.join(pinned, f), encoding='utf-8').read() for f in os.listdir(pinned))))
    public, ids = [], []
    for (kind, name), value in sorted(r_fields(os.path.join(ROOT, part, 'src', 'main', 'java', r_java)).items()):
        if kind == 'styleable':
            continue
        if kind == 'id' and name not in value_ids:
            # aapt takes a public id only if values declare it (an @+id in a layout is not enough)
            ids.append('  <item type="id" name="%s"/>' % name)
        elif (kind, name) not in defined:
            continue
        public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, styles.get(name, name) if kind == 'style' else name, value))
    with open(os.path.join(pinned, 'public_pinned.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    with open(os.path.join(pinned, 'ids_pinned.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(ids))
    apk = os.path.join(target, 'host-assets', 'plugins', key + '.apk')
    aapt(framework, manifest, [os.path.join(work, 'res')], os.path.join(main, 'assets'), apk)


def main():
    framework, target = sys.argv[1], sys.argv[2]
    assets = os.path.join(target, 'host-assets')
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(os.path.join(HOST, 'assets')):
        shutil.copytree(os.path.join(HOST, 'assets'), assets)
    os.makedirs(os.path.join(assets, 'plugins'), exist_ok=True)
    for line in open(os.path.join(ROOT, 'build', 'plugins.txt'), encoding='utf-8'):
        line = line.split('#')[0].split()
        if len(line) == 3:
            plugin(framework, target, *line)
        elif len(line) == 2:  # a plugin built on the host's res (same ids as the host's R): manifest, assets
            folder = os.path.join(ROOT, line[1])
            aapt(framework, os.path.join(folder, 'AndroidManifest.xml'), [os.path.join(HOST, 'res')],
                 os.path.join(folder, 'assets'), os.path.join(assets, 'plugins', line[0] + '.apk'))

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    host_apk = os.path.join(target, 'host-res.apk')
    aapt(framework, os.path.join(HOST, 'AndroidManifest.xml'), [os.path.join(HOST, 'res')], assets, host_apk,
         os.path.join(target, 'host-r'))
    r_text = open(os.path.join(target, 'host-r', 'R.java'), encoding='utf-8').read()
    for pkg in R_PACKAGES:
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(re.sub(r'^package [\w.]+;', 'package %s;' % pkg, r_text, count=1, flags=re.M))

    config = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cysabex.main\n'
                % (os.path.join(HOST, 'AndroidManifest.xml'), host_apk))


if __name__ == '__main__':
    main()
