#!/usr/bin/env python3
"""The resource step of the Maven build, with the aapt2 of Debian's `aapt` package (aapt v1 can't
give attr a type id other than 0x01, and the checked-in R classes have anim at 0x01, attr at 0x04).

build(), run from the project root:
- unpacks each AAR's res/, R.txt and manifest package from target/aars/main into target/aapt2/aars,
  rewrites what this aapt2 (Android 10) can't take, and compiles each to a .zip of flat files
  (skipped while the AARs and this file are unchanged);
- compiles src/main/res and links everything with the framework into target/resources.ap_;
  src/main/res/values/public.xml (passed to aapt2 as --stable-ids) pins every id of the
  checked-in R.java files, and the build fails if the table gives any of them another value;
- writes the R classes of the AAR packages (the symbols of each R.txt, with the table's ids) to
  target/generated-sources/r (the app's own R classes are checked in);
- writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, json, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

TARGET = 'target'
WORK = os.path.join(TARGET, 'aapt2')
AARS = os.path.join(TARGET, 'aars', 'main')
APP_RES = 'src/main/res'
MANIFEST = 'src/main/AndroidManifest.xml'
SRC = 'src/main/java'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                                 'android-all-15-robolectric-14663667-2.jar')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.ap_')
CONFIG = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
PACKAGE = 'tv.elvitix.app'
# Packages whose R.java is checked in under src/main/java: their ids are pinned, not generated.
CHECKED_IN = ['tv.elvitix.app', 'tv.bellario.utils', 'tv.bellario.network', 'tv.bellario.domain',
              'com.bellario.inapppurchases', 'io.syvanor.wheelpicker', 'io.syvanor.wheelpicker.compose']
MAX_SDK = 29  # the framework-res.apk given to aapt2 is Android 10
NS = {'android': 'http://schemas.android.com/apk/res/android',
      'aapt': 'http://schemas.android.com/aapt', 'app': 'http://schemas.android.com/apk/res-auto'}
for _p, _u in NS.items():
    ET.register_namespace(_p, _u)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('failed (%d): %s' % (r.returncode, ' '.join(cmd[:3])))
    return r.stdout


def digest(items):
    return hashlib.sha256(json.dumps(items, sort_keys=True).encode()).hexdigest()


def file_stamp(paths):
    return [(p, os.path.getsize(p), int(os.path.getmtime(p))) for p in paths]


# ---------------------------------------------------------------------------------------------
# AARs

def framework_attrs():
    out = run(['aapt2', 'dump', 'resources', FRAMEWORK])
    return set(re.findall(r'resource 0x0101[0-9a-f]{4} attr/(\w+)', out))


def android_all_attrs():
    """Ids of android.R.attr in android-all (the framework Robolectric runs)."""
    out = run(['javap', '-constants', '-classpath', ANDROID_ALL, 'android.R$attr'])
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m and int(m.group(1)) > MAX_SDK


def inline_macros(files):
    """aapt2 of Android 10 has no <macro>: put each macro's value where it is used."""
    macros = {}
    for path in files:
        if '/values' in path:
            text = open(path, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for _ in range(5):  # macros may name other macros
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def cut_new_attrs(path, known, cut):
    """Drop framework attrs newer than Android 10 from declare-styleables (remembered in `cut`, to be
    put back into the R arrays) and from styles."""
    text = open(path, encoding='utf-8').read()

    def styleable(m):
        body = m.group(2)
        for a in re.findall(r'<attr name="android:(\w+)"', body):
            if a not in known:
                cut.setdefault(m.group(1), []).append(a)
        body = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                      lambda a: a.group(0) if a.group(1) in known else '', body)
        return m.group(0)[:m.start(2) - m.start(0)] + body + '</declare-styleable>'

    new = re.sub(r'<declare-styleable name="(\w+)"[^>]*>(.*?)</declare-styleable>', styleable, text, flags=re.S)
    new = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                 lambda a: a.group(0) if a.group(1) in known else '', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def extract_inline_xml(path):
    """<aapt:attr> (inline resources) became separate files in this aapt2 only later: write each
    inline child to its own file and refer to it."""
    tree = ET.parse(path)
    res_dir = os.path.dirname(os.path.dirname(path))
    base = os.path.splitext(os.path.basename(path))[0]
    folder = {'drawable': 'drawable', 'animation': 'animator', 'interpolator': 'interpolator'}
    count = 0
    for parent in tree.iter():
        for child in list(parent):
            if child.tag != '{%s}attr' % NS['aapt']:
                continue
            attr = child.get('name')  # e.g. android:drawable
            kind = folder[attr.split(':')[1]]
            inner = list(child)[0]
            name = '%s__%d' % (base, count)
            count += 1
            os.makedirs(os.path.join(res_dir, kind), exist_ok=True)
            ET.ElementTree(inner).write(os.path.join(res_dir, kind, name + '.xml'), encoding='utf-8',
                                        xml_declaration=True)
            prefix, local = attr.split(':')
            parent.set('{%s}%s' % (NS[prefix], local), '@%s/%s' % (kind, name))
            parent.remove(child)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def overlay_order(names):
    """The AARs ordered dependencies first (from their POMs in ~/.m2), so that in the overlay chain
    a library overrides the libraries it depends on."""
    poms = {}
    for root, _, files in os.walk(os.path.expanduser('~/.m2/repository')):
        for f in files:
            if f.endswith('.pom'):
                poms[f[:-4]] = os.path.join(root, f)
    key, deps = {}, {}
    for n in names:
        if n not in poms:
            continue
        pom = ET.parse(poms[n]).getroot()
        ns = pom.tag[:pom.tag.index('}') + 1] if pom.tag.startswith('{') else ''
        group = os.path.relpath(poms[n], os.path.expanduser('~/.m2/repository')).split(os.sep)[:-3]
        art = pom.findtext(ns + 'artifactId')
        key['%s:%s' % ('.'.join(group), art)] = n
        key.setdefault('%s:%s' % ('.'.join(group), re.sub(r'-android$', '', art)), n)
        deps[n] = ['%s:%s' % (d.findtext(ns + 'groupId'), d.findtext(ns + 'artifactId'))
                   for d in pom.iter(ns + 'dependency')]
    order, seen = [], set()

    def visit(n, stack):
        if n in seen or n in stack:
            return
        for d in deps.get(n, []):
            if d in key:
                visit(key[d], stack | {n})
        seen.add(n)
        order.append(n)

    for n in sorted(names):
        visit(n, frozenset())
    return order


DEFAULTS = {'color': '#FF808080', 'dimen': '0dp', 'bool': 'false', 'integer': '0', 'string': ''}


def keep_dropped(dest, dropped, kept):
    """Resources that only folders newer than Android 10 define get a plain default in values/, so
    that their R fields exist."""
    lines = []
    for (t, n) in sorted(dropped - kept):
        if t in DEFAULTS:
            lines.append('    <item type="%s" name="%s">%s</item>' % (t, n, DEFAULTS[t]))
        elif t == 'style':
            lines.append('    <style name="%s"/>' % n)
    if lines:
        os.makedirs(os.path.join(dest, 'res', 'values'), exist_ok=True)
        with open(os.path.join(dest, 'res', 'values', 'newer_sdk_defaults.xml'), 'w') as f:
            f.write('<resources>\n%s\n</resources>\n' % '\n'.join(lines))


def defined(z, name):
    """The (type, name) pairs a res/ entry of an AAR defines."""
    folder, leaf = name.split('/')[1:3]
    if not folder.startswith('values'):
        return {(folder.split('-')[0], leaf.split('.')[0])}
    out = set()
    for m in re.finditer(r'<(\w+)(?: type="(\w+)")? name="([^"]+)"', z.read(name).decode('utf-8')):
        tag, t, n = m.groups()
        t = t or {'declare-styleable': 'styleable', 'string-array': 'array', 'integer-array': 'array',
                  'item': None}.get(tag, tag)
        if t:
            out.add((t, n.replace('.', '_')))
    return out


def prepare_aars():
    aars = sorted(glob.glob(os.path.join(AARS, '*.aar')))
    stamp_path = os.path.join(WORK, 'aars.json')
    key = digest([file_stamp(aars), open(__file__, encoding='utf-8').read()])
    if os.path.exists(stamp_path):
        info = json.load(open(stamp_path))
        if info.get('key') == key:
            return info
    shutil.rmtree(os.path.join(WORK, 'aars'), ignore_errors=True)
    known = framework_attrs()
    libs, cut = [], {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(WORK, 'aars', name)
        os.makedirs(dest)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/') and n.count('/') == 2]
            newer = [n for n in res if too_new(n.split('/')[1])]
            res = [n for n in res if n not in newer]
            for n in res:
                z.extract(n, dest)
            if newer:
                keep_dropped(dest, set().union(*[defined(z, n) for n in newer]),
                             set().union(*[defined(z, n) for n in res]))
        open(os.path.join(dest, 'R.txt'), 'w').write(rtxt)
        files = [os.path.join(dest, n) for n in res]
        xml = [f for f in files if f.endswith('.xml')]
        inline_macros(xml)
        for f in xml:
            if '/values' in f:
                cut_new_attrs(f, known, cut)
            elif 'aapt:attr' in open(f, encoding='utf-8').read():
                extract_inline_xml(f)
        flat = None
        if res:
            flat = os.path.join(dest, 'res.zip')
            run(['aapt2', 'compile', '--dir', os.path.join(dest, 'res'), '-o', flat])
        libs.append({'name': name, 'package': package, 'flat': flat, 'rtxt': bool(rtxt.strip())})
    order = overlay_order([l['name'] for l in libs])
    libs.sort(key=lambda l: order.index(l['name']))
    ids = android_all_attrs()
    info = {'key': key, 'libs': libs,
            'cut': {s: [(a, ids[a]) for a in sorted(set(v))] for s, v in cut.items()}}
    json.dump(info, open(stamp_path, 'w'), indent=1)
    return info


# ---------------------------------------------------------------------------------------------
# Symbols (R.txt of aapt2, R.txt of AARs, checked-in R.java)

def read_rtxt(path, groups=None):
    """{(type, name): int or [ints]}; `groups` gets {styleable: [(attr suffix, index)]}."""
    out, current = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'int(\[\])? (\w+) (\w+) (.*)$', line.strip())
        if not m:
            continue
        kind, t, n, value = m.groups()
        if kind:
            out[(t, n)] = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', value)]
            current = n
            if groups is not None:
                groups[n] = []
        else:
            out[(t, n)] = int(value, 0)
            if groups is not None and t == 'styleable' and n.startswith(current + '_'):
                groups[current].append((n[len(current) + 1:], out[(t, n)]))
    return out


def read_java_r(path):
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path, encoding='utf-8').read(), flags=re.S)
    out, cls = {}, None
    for m in re.finditer(r'class\s+(\w+)|int(\[\])?\s+(\w+)\s*=\s*(\{[^}]*\}|[^;]+);', text):
        if m.group(1):
            cls = m.group(1)
        elif m.group(2):
            out[(cls, m.group(3))] = [int(v, 0) for v in re.findall(r'-?(?:0x[0-9a-fA-F]+|\d+)', m.group(4))]
        else:
            out[(cls, m.group(3))] = int(m.group(4).strip(), 0)
    return out


def restore_cut(table, groups, cut):
    """Put the framework attrs cut from declare-styleables back into the styleable arrays, in id
    order, and renumber the index fields."""
    for styleable, attrs in cut.items():
        if styleable not in groups:
            continue
        ids = table[('styleable', styleable)]
        named = [(n, ids[i]) for n, i in groups[styleable]] + [('android_' + a, i) for a, i in attrs]
        named.sort(key=lambda x: x[1])
        table[('styleable', styleable)] = [i for _, i in named]
        for pos, (n, _) in enumerate(named):
            table[('styleable', styleable + '_' + n)] = pos


def write_r(package, symbols, table, missing):
    classes = {}
    for (t, n) in symbols:
        if (t, n) not in table:
            missing.append('%s %s/%s' % (package, t, n))
            continue
        classes.setdefault(t, []).append((n, table[(t, n)]))
    lines = ['package %s;' % package, '', 'public final class R {', '  private R() {}']
    for t in sorted(classes):
        lines.append('  public static final class %s {' % t)
        lines.append('    private %s() {}' % t)
        for n, v in classes[t]:
            if isinstance(v, list):
                lines.append('    public static final int[] %s = { %s };' % (n, ', '.join('0x%08x' % x for x in v)))
            else:
                lines.append('    public static final int %s = 0x%08x;' % (n, v) if t != 'styleable'
                             else '    public static final int %s = %d;' % (n, v))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(GEN, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def fmt(v):
    return [fmt(x) for x in v] if isinstance(v, list) else v if v is None or v < 0x7f000000 else hex(v)


def check_pinned(table):
    """Every field of every checked-in R.java must have the value the table gives it."""
    bad = []
    for package in CHECKED_IN:
        path = os.path.join(SRC, *package.split('.'), 'R.java')
        for (t, n), v in read_java_r(path).items():
            got = table.get((t, n))
            if got != v:
                bad.append('%s.R.%s.%s: checked in %s, table %s' % (package, t, n, fmt(v), fmt(got)))
    if bad:
        raise SystemExit('resource ids drifted from the checked-in R.java:\n  ' + '\n  '.join(bad))


# ---------------------------------------------------------------------------------------------

PUBLIC = os.path.join(APP_RES, 'values', 'public.xml')


def stable_ids():
    """The pins of values/public.xml as an aapt2 --stable-ids file. Declared public, attrs would
    make aapt2 move every other attr of the package into a private type (^attr-private)."""
    path = os.path.join(WORK, 'stable-ids.txt')
    with open(path, 'w') as f:
        for t, n, i in re.findall(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"',
                                  open(PUBLIC, encoding='utf-8').read()):
            f.write('%s:%s/%s = %s\n' % (PACKAGE, t, n, i))
    return path


def compile_app():
    """src/main/res compiled, without public.xml (its pins go in as stable ids)."""
    flat = os.path.join(WORK, 'app.zip')
    run(['aapt2', 'compile', '--dir', APP_RES, '-o', flat])
    with zipfile.ZipFile(flat) as z:
        entries = [(i, z.read(i)) for i in z.infolist() if i.filename != 'values_public.arsc.flat']
    with zipfile.ZipFile(flat, 'w') as z:
        for i, data in entries:
            z.writestr(i, data)
    return flat


def build():
    os.makedirs(WORK, exist_ok=True)
    info = prepare_aars()
    app_files = sorted(glob.glob(os.path.join(APP_RES, '**', '*'), recursive=True))
    checked_in = [os.path.join(SRC, *p.split('.'), 'R.java') for p in CHECKED_IN]
    key = digest([info['key'], file_stamp([f for f in app_files if os.path.isfile(f)] + [MANIFEST] + checked_in)])
    stamp = os.path.join(WORK, 'link.stamp')
    rtxt = os.path.join(WORK, 'R.txt')
    if not (os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(APK)):
        app_flat = compile_app()
        cmd = ['aapt2', 'link', '-o', APK, '-I', FRAMEWORK, '--manifest', MANIFEST, '--auto-add-overlay',
               '--no-version-vectors', '--output-text-symbols', rtxt, '--stable-ids', stable_ids()]
        for lib in info['libs']:
            if lib['flat']:
                cmd += ['-R', lib['flat']]
        run(cmd + ['-R', app_flat])
        groups = {}
        table = read_rtxt(rtxt, groups)
        check_pinned(table)
        restore_cut(table, groups, info['cut'])
        shutil.rmtree(GEN, ignore_errors=True)
        packages = {}
        for lib in info['libs']:
            if lib['rtxt'] and lib['package'] not in CHECKED_IN:
                syms = packages.setdefault(lib['package'], {})
                syms.update(read_rtxt(os.path.join(WORK, 'aars', lib['name'], 'R.txt')))
        missing = []
        for package, syms in sorted(packages.items()):
            write_r(package, syms, table, missing)
        if missing:
            print('resources.py: %d symbols of the AARs\' R.txt are not in the table and were left out '
                  '(stale entries, e.g. %s)' % (len(missing), ', '.join(missing[:3])))
        open(stamp, 'w').write(key)
    os.makedirs(os.path.dirname(CONFIG), exist_ok=True)
    with open(CONFIG, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
        f.write('android_resource_apk=%s\n' % os.path.abspath(APK))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    build()
