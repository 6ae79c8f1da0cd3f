#!/usr/bin/env python3
"""Android step of the Maven build (exec-maven-plugin, phase initialize, cwd = project dir).

1. unpacks every AAR listed in target/aars.txt: classes.jar + libs/*.jar into target/classes
   (test-only AARs into target/test-classes), res/ into target/android/aar/<name>/res, patched so
   that Debian's aapt (v1, API 29) accepts it;
2. pins the app's resource ids to the committed R.java via a generated values/public.xml;
3. runs aapt -> target/android/resources.ap_ and target/android/R.txt, checks the app ids;
4. writes R.java for every library package (from its R.txt) into target/generated-sources/aapt.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

AAPT = os.environ.get('AAPT', 'aapt')
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
T = 'target'
OUT = f'{T}/android'
GEN = f'{T}/generated-sources/aapt'
MANIFEST = 'src/main/AndroidManifest.xml'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'


def die(msg):
    sys.exit(f'android-build.py: {msg}')


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def framework_attrs():
    out = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w{4} android:attr/(\w+)', out))


# ---------------------------------------------------------------- res patches for aapt v1
def patch_res_dirs(res_dirs, fw):
    """aapt2-era syntax -> aapt1; drops what API 29's framework-res cannot resolve."""
    for res in res_dirs:
        for d in glob.glob(f'{res}/*-v*'):  # resource dirs for API 30+ (e.g. material's values-v31)
            m = re.search(r'-v(\d+)(-|$)', os.path.basename(d))
            if m and int(m.group(1)) > 29:
                shutil.rmtree(d)
        # aapt v1 has no res/navigation: keep the file as xml/nav__<name> and declare
        # navigation/<name> as a values item pointing at it (getXml() follows the reference)
        for d in glob.glob(f'{res}/navigation*'):
            qual = os.path.basename(d)[len('navigation'):]
            items = []
            for f in sorted(glob.glob(f'{d}/*.xml')):
                name = os.path.basename(f)[:-4]
                os.makedirs(f'{res}/xml{qual}', exist_ok=True)
                shutil.move(f, f'{res}/xml{qual}/nav__{name}.xml')
                items.append(f'  <item type="navigation" name="{name}">@xml/nav__{name}</item>\n')
            shutil.rmtree(d)
            write(f'{res}/values{qual}/navigation-aapt1.xml', '<resources>\n' + ''.join(items) + '</resources>\n')
    files = [f for res in res_dirs for f in glob.glob(f'{res}/**/*.xml', recursive=True) if '/raw' not in f]
    macros = {}
    for f in files:
        if '/values' in f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(f)))

    def expand(v):
        return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros[m.group(1)].strip()), v)

    unknown = lambda m, keep: keep if m.group(1) in fw else ''
    for f in files:
        t = o = read(f)
        if '/values' in f:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"(?: format="[^"]*")?\s*/>',
                       lambda m: unknown(m, f'<attr name="android:{m.group(1)}"/>'), t)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
            t = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: unknown(m, m.group(0)), t)
        else:
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: unknown(m, m.group(0)), t)
        if '@macro/' in t:
            t = expand(t)
        if t != o:
            write(f, t)
        if AAPT_NS in t:
            extract_inline_xml(f)


def extract_inline_xml(path):
    """<aapt:attr name="android:drawable"><vector/></aapt:attr> -> separate file + attribute (aapt2 does this)."""
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', read(path)):
        ET.register_namespace(prefix, uri)
    tree = ET.parse(path)
    base, d = os.path.splitext(os.path.basename(path))[0], os.path.dirname(path)
    rtype = os.path.basename(d).split('-')[0]
    n = 0
    for parent in list(tree.getroot().iter()):
        for child in list(parent):
            if child.tag != f'{{{AAPT_NS}}}attr':
                continue
            name = f'{base}__{n}'
            n += 1
            ET.ElementTree(list(child)[0]).write(f'{d}/{name}.xml', encoding='utf-8', xml_declaration=True)
            extract_inline_xml(f'{d}/{name}.xml')
            parent.remove(child)
            prefix, _, local = child.get('name').rpartition(':')
            parent.set(f'{{{ANDROID_NS}}}{local}' if prefix == 'android' else local, f'@{rtype}/{name}')
    tree.write(path, encoding='utf-8', xml_declaration=True)


# ---------------------------------------------------------------- type-id permutation
# aapt v1 aborts ("First type is not attr!") unless attr is type 0x01, while aapt2 sorts types by
# name (anim = 0x01). The type pinned at 0x01 in R.java is therefore built at a free id S and
# ids 0x01 <-> S are swapped afterwards in resources.arsc and in every compiled XML file.
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # Res_value reference / attribute (plain and dynamic)


def remap(v, perm):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in perm:
        return (v & 0xff00ffff) | perm[(v >> 16) & 0xff] << 16
    return v


def fix_u32(buf, off, perm):
    struct.pack_into('<I', buf, off, remap(struct.unpack_from('<I', buf, off)[0], perm))


def fix_value(buf, off, perm):  # Res_value: u16 size, u8 0, u8 dataType, u32 data
    if buf[off + 3] in REF_TYPES:
        fix_u32(buf, off + 4, perm)


def permute_arsc(buf, perm):
    _, hs, size = struct.unpack_from('<HHI', buf, 0)
    pkg = hs
    while pkg < size:
        ctype, phs, psize = struct.unpack_from('<HHI', buf, pkg)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, pkg + 8)[0] == 0x7f:
            pool = pkg + struct.unpack_from('<I', buf, pkg + 268)[0]  # type string pool
            shs, count = struct.unpack_from('<H', buf, pool + 2)[0], struct.unpack_from('<I', buf, pool + 8)[0]
            offs = [struct.unpack_from('<I', buf, pool + shs + 4 * i)[0] for i in range(count)]
            for old, new in perm.items():
                struct.pack_into('<I', buf, pool + shs + 4 * (new - 1), offs[old - 1])
            c = pkg + phs
            while c < pkg + psize:
                ctype, chs, csize = struct.unpack_from('<HHI', buf, c)
                if ctype in (0x0201, 0x0202):  # type / typeSpec: id byte at +8
                    buf[c + 8] = perm.get(buf[c + 8], buf[c + 8])
                if ctype == 0x0201:
                    if buf[c + 9]:
                        die('sparse/offset16 type chunks are not expected from aapt v1')
                    n, start = struct.unpack_from('<II', buf, c + 12)
                    for i in range(n):
                        o = struct.unpack_from('<I', buf, c + chs + 4 * i)[0]
                        if o == 0xffffffff:
                            continue
                        e = c + start + o
                        esize, eflags = struct.unpack_from('<HH', buf, e)
                        if eflags & 1:  # bag: parent, count, then (name, Res_value) pairs
                            fix_u32(buf, e + 8, perm)
                            for m in range(struct.unpack_from('<I', buf, e + 12)[0]):
                                fix_u32(buf, e + esize + 12 * m, perm)
                                fix_value(buf, e + esize + 12 * m + 4, perm)
                        else:
                            fix_value(buf, e + esize, perm)
                c += csize
        pkg += psize


def permute_xml(buf, perm):
    c = struct.unpack_from('<H', buf, 2)[0]
    while c < len(buf):
        ctype, chs, csize = struct.unpack_from('<HHI', buf, c)
        if ctype == 0x0180:  # resource map (attribute ids)
            for p in range(c + chs, c + csize, 4):
                fix_u32(buf, p, perm)
        elif ctype == 0x0102:  # start element: attributes carry a Res_value at +12
            astart, asize, acount = struct.unpack_from('<HHH', buf, c + chs + 8)
            for i in range(acount):
                fix_value(buf, c + chs + astart + i * asize + 12, perm)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, c + chs + 4, perm)
        c += csize


def permute_apk(path, perm):
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(path + '.tmp', 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                permute_arsc(data, perm)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                permute_xml(data, perm)
            zout.writestr(info, bytes(data))
    os.replace(path + '.tmp', path)


# ---------------------------------------------------------------- R.txt / R.java helpers
def read_rtxt(path):
    """R.txt lines: 'int <type> <name> <value>' or 'int[] styleable <name> { a, b }'."""
    out = []
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) == 4:
            out.append((p[0], p[1], p[2], p[3].strip()))
    return out


def read_committed_r(path):
    fields, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            cls = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cls not in ('R', 'styleable'):
            fields[(cls, m.group(1))] = int(m.group(2), 0)
    return fields


def resource_names(res):
    """(type, name-with-underscores) -> real resource name, for every resource defined under res/."""
    names = {}
    for f in glob.glob(f'{res}/*/*'):
        rtype = os.path.basename(os.path.dirname(f)).split('-')[0]
        t = read(f) if f.endswith('.xml') else ''
        if rtype == 'values':
            for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*?name="[^"]+"[^>]*)>', t):
                name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                typ = re.search(r'\btype="([^"]+)"', attrs)
                kind = typ.group(1) if tag == 'item' and typ else {'string-array': 'array',
                        'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                names[(kind, name.replace('.', '_'))] = name
        else:
            name = os.path.basename(f).split('.')[0]
            names[(rtype, name)] = name
        for i in re.findall(r'@\+id/([\w.]+)', t):
            names[('id', i.replace('.', '_'))] = i
    return names


def java_lib_r(pkg, lib_rtxt, merged):
    """R for one library package: only its own R.txt symbols, with the merged (final) ids."""
    classes = {}
    entries = read_rtxt(lib_rtxt)
    arrays = {n: [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', v)] for k, t, n, v in entries if k == 'int[]'}
    for kind, rtype, name, value in entries:
        if rtype == 'styleable':
            continue
        classes.setdefault(rtype, []).append((name, merged.get((rtype, name), 0)))
    by_len = sorted(arrays, key=len, reverse=True)
    children = {s: [] for s in arrays}
    for kind, rtype, name, value in entries:
        if rtype != 'styleable' or kind != 'int':
            continue
        s = next(s for s in by_len if name.startswith(s + '_'))
        attr, old = name[len(s) + 1:], arrays[s][int(value)]
        rid = old if 0 < old < 0x7f000000 else merged.get(('attr', attr), 0)  # android attrs keep their id
        children[s].append((rid & 0xffffffff, name))
    lines = [f'package {pkg};', '', 'public final class R {']
    for rtype, fields in sorted(classes.items()):
        lines.append(f'  public static final class {rtype} {{')
        lines += [f'    public static final int {n} = 0x{v:08x};' for n, v in fields]
        lines.append('  }')
    if arrays:
        lines.append('  public static final class styleable {')
        for s in sorted(arrays):
            kids = sorted(children[s])
            lines.append(f'    public static final int[] {s} = {{ ' + ', '.join(f'0x{i:08x}' for i, _ in kids) + ' };')
            lines += [f'    public static final int {n} = {idx};' for idx, (_, n) in enumerate(kids)]
        lines.append('  }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


# ---------------------------------------------------------------- main
def main():
    if not shutil.which(AAPT) or not os.path.exists(FRAMEWORK):
        die('needs Debian packages aapt and android-framework-res (apt-get install aapt android-framework-res)')
    aars = [p for p in read(f'{T}/aars.txt').strip().split(os.pathsep) if p]
    test_aars = [p for p in read(f'{T}/aars-test.txt').strip().split(os.pathsep) if p]
    pkg = re.search(r'package="([^"]+)"', read(MANIFEST)).group(1)
    fw = framework_attrs()

    # 1. unpack each AAR once (`mvn clean` starts over); its classes go to the output directory,
    #    which every compiler and surefire already have on their classpath
    libs, fresh = [], []
    for aar in aars + [a for a in test_aars if a not in aars]:
        name = os.path.basename(aar)[:-len('.aar')]
        d = f'{OUT}/aar/{name}'
        if not os.path.exists(f'{d}/.unpacked'):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            if aar in aars and os.path.isdir(f'{d}/res'):
                fresh.append(f'{d}/res')
            write(f'{d}/.unpacked', '')
        dest = f'{T}/classes' if aar in aars else f'{T}/test-classes'
        if not os.path.exists(f'{dest}/META-INF/aar/{name}'):
            for jar in [f'{d}/classes.jar'] + sorted(glob.glob(f'{d}/libs/*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(dest, [e for e in z.namelist() if e != 'META-INF/MANIFEST.MF'])
            write(f'{dest}/META-INF/aar/{name}', '')
        if aar in aars:
            libs.append((d, re.search(r'package="([^"]+)"', read(f'{d}/AndroidManifest.xml')).group(1)))
    if fresh:
        patch_res_dirs(fresh, fw)

    # 2. app res: patched copy + generated public.xml pinning the committed R.java ids
    app_res = f'{OUT}/app-res'
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree('src/main/res', app_res)
    patch_res_dirs([app_res], fw)
    committed_r = f'src/main/java/{pkg.replace(".", "/")}/R.java'
    pinned = read_committed_r(committed_r) if os.path.exists(committed_r) else {}
    res_dirs = [app_res] + [f'{d}/res' for d, _ in libs if os.path.isdir(f'{d}/res')]
    names = {k: v for r in reversed(res_dirs) for k, v in resource_names(r).items()}
    type_ids = {t: rid >> 16 & 0xff for (t, _), rid in pinned.items()}
    first = next((t for t, i in type_ids.items() if i == 1 and t != 'attr'), None)
    perm = {}
    if first:  # build it at S, swap 0x01 <-> S after aapt (see permute_apk)
        s = type_ids.get('attr') or min(set(range(2, 256)) - set(type_ids.values()))
        perm = {1: s, s: 1}
    publics, missing = [], []
    for (rtype, field), rid in sorted(pinned.items(), key=lambda kv: kv[1]):
        if (rtype, field) not in names:
            missing.append(f'R.{rtype}.{field}')
            continue
        publics.append(f'  <public type="{rtype}" name="{names[(rtype, field)]}" id="0x{remap(rid, perm):08x}"/>')
    if missing:
        die(f'{len(missing)} R.java entries have no resource: ' + ', '.join(missing))
    gen_res = f'{OUT}/gen-res'
    shutil.rmtree(gen_res, ignore_errors=True)
    write(f'{gen_res}/values/public.xml', '<resources>\n' + '\n'.join(publics) + '\n</resources>\n')
    # aapt v1 wants every @id/x declared somewhere; aapt2 did not
    ids = set()
    for f in [f for r in res_dirs for f in glob.glob(f'{r}/**/*.xml', recursive=True)]:
        ids.update(re.findall(r'"@\+?id/([\w.]+)"', read(f)))
    write(f'{gen_res}/values/ids.xml',
          '<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    # Robolectric takes activities/themes from the manifest inside the resource apk, so aapt compiles the
    # real one; attributes newer than API 29 are dropped from this copy
    write(f'{OUT}/AndroidManifest.xml', re.sub(r'\s+android:(\w+)="[^"]*"',
          lambda m: m.group(0) if m.group(1) in fw else '', read(MANIFEST)))

    # 3. aapt: first -S wins, so app res, then libraries in pom order, then generated declarations
    cmd = [AAPT, 'package', '-f', '--auto-add-overlay', '-M', f'{OUT}/AndroidManifest.xml', '-I', FRAMEWORK]
    for r in res_dirs + [gen_res]:
        cmd += ['-S', r]
    cmd += ['-F', f'{OUT}/resources.ap_', '--output-text-symbols', OUT]
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(f'{OUT}/R', exist_ok=True)
    cmd += ['-J', GEN if not pinned else f'{OUT}/R']  # R.java is only used when none is committed
    write(f'{OUT}/aapt-command.txt', ' '.join(cmd) + '\n')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        die('aapt failed:\n' + r.stdout + r.stderr)

    if perm:
        permute_apk(f'{OUT}/resources.ap_', perm)
    merged = {(t, n): remap(int(v, 16), perm)
              for k, t, n, v in read_rtxt(f'{OUT}/R.txt') if k == 'int' and t != 'styleable'}
    bad = [f'R.{t}.{n}: committed 0x{v:08x}, aapt 0x{merged.get((t, n), 0):08x}'
           for (t, n), v in pinned.items() if merged.get((t, n)) != v]
    if bad:
        die('resource ids differ from the committed R.java:\n  ' + '\n  '.join(bad))

    # 4. library R classes
    done = set()
    for d, lib_pkg in libs:
        rtxt = f'{d}/R.txt'
        if lib_pkg in done or lib_pkg == pkg or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        done.add(lib_pkg)
        write(f'{GEN}/{lib_pkg.replace(".", "/")}/R.java', java_lib_r(lib_pkg, rtxt, merged))
    print(f'android-build.py: {len(aars)} AARs, {len(pinned)} pinned ids, type swap {perm}, '
          f'R for {len(done)} library packages')


if __name__ == '__main__':
    main()
