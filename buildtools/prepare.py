#!/usr/bin/env python3
"""The build's Android step, run by the pom at generate-sources (argument: the pom's build.excludes).

1. Copies src/main/java, less the excluded sources, to target/src-main (hard links), which kotlinc and javac compile.
2. Unpacks each library AAR (copied by maven-dependency-plugin to target/aars, test-only ones to target/test-aars):
   classes.jar and libs/*.jar onto the class path (target/classes, target/test-classes), res/ to target/aar-res.
3. Rewrites the library resources that Debian's aapt (v1, API 29) cannot read as shipped.
4. Builds the supplement package 'android' (buildtools/android-supplement: the API 30-35 framework resources the
   libraries name, at their real numbers) and links the app's resources with aapt into target/resources.ap_,
   writing R for ir.lorritro.quiz; every library package and ir.lorritro.support gets an R whose nested classes
   extend the app's.
"""
import fnmatch
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'ir.lorritro.quiz'
EXTRA_R_PACKAGES = ['ir.lorritro.support']


def copy_sources(excludes):
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(TARGET, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, src)
            if not name.endswith(('.java', '.kt')) or any(fnmatch.fnmatch(rel, p) for p in excludes):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(path, dest)


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.upper().endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                continue
            if name.startswith('META-INF/versions/') or name == 'module-info.class':
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(entry))


def unpack_aars(folder, classes, skip=()):
    """Returns [(res folder, package)] of the AARs that have resources."""
    found = []
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        res = os.path.join(TARGET, 'aar-res', name)
        stamp = os.path.join(classes, '.aar-' + name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            if not os.path.exists(stamp):
                for inner in names:
                    if inner == 'classes.jar' or (inner.startswith('libs/') and inner.endswith('.jar')):
                        unpack_jar(io.BytesIO(z.read(inner)), classes)
                shutil.rmtree(res, ignore_errors=True)
                for inner in names:
                    if inner.startswith('res/') and not inner.endswith('/'):
                        path = os.path.join(res, inner)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(z.read(inner))
                if os.path.isdir(res):
                    fix_resources(os.path.join(res, 'res'))
                open(stamp, 'w').close()
        has_res = os.path.isdir(os.path.join(res, 'res'))
        found.append((os.path.join(res, 'res') if has_res else None, package))
    return found


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_resources(res):
    """The rewrites aapt v1 needs: <id> tags, android attrs with a format in styleables, fractions, macros."""
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        for m in MACRO.finditer(text):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            new = MACRO.sub('', new)
        for key, value in macros.items():
            new = new.replace('@macro/' + key, value)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


ID_REF = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def write_ids(res_folders, out):
    ids = set()
    for res in res_folders:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            ids.update(ID_REF.findall(open(path, encoding='utf-8', errors='replace').read()))
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write('</resources>\n')


def aapt(*args):
    run = subprocess.run(['aapt', *args], capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit('aapt failed: ' + ' '.join(args[:3]))


def link(res_folders):
    supplement = os.path.join(TARGET, 'android-supplement.apk')
    aapt('package', '-f', '-x', '-M', os.path.join(ROOT, 'buildtools/android-supplement/AndroidManifest.xml'),
         '-S', os.path.join(ROOT, 'buildtools/android-supplement/res'), '-I', FRAMEWORK, '-F', supplement)
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ids = os.path.join(TARGET, 'generated-ids')
    app_res = os.path.join(ROOT, 'src/main/res')
    write_ids([app_res] + res_folders, ids)
    args = ['package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', app_res, '-S', ids]
    for res in res_folders:
        args += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        args += ['-A', assets]
    args += ['-I', FRAMEWORK, '-I', supplement, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_')]
    aapt(*args)
    return gen


def write_r_classes(gen, packages):
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read().replace('public static final class', 'public static class')
    open(app_r, 'w', encoding='utf-8').write(text)
    types = re.findall(r'public static class (\w+) \{', text)
    for package in sorted(set(packages) - {APP_PACKAGE}):
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = ''.join(f'    public static class {t} extends {APP_PACKAGE}.R.{t} {{}}\n' for t in types)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def main():
    excludes = sys.argv[1].split() if len(sys.argv) > 1 else []
    copy_sources(excludes)
    main_aars = unpack_aars(os.path.join(TARGET, 'aars'), os.path.join(TARGET, 'classes'))
    main_names = {os.path.basename(a)[:-4] for a in glob.glob(os.path.join(TARGET, 'aars', '*.aar'))}
    unpack_aars(os.path.join(TARGET, 'test-aars'), os.path.join(TARGET, 'test-classes'), skip=main_names)
    res_folders = [res for res, _ in main_aars if res]
    gen = link(res_folders)
    write_r_classes(gen, [p for _, p in main_aars] + EXTRA_R_PACKAGES)


if __name__ == '__main__':
    main()
