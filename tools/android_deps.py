#!/usr/bin/env python3
"""Put Android AAR libraries on Maven's class path.

Maven resolves .aar files but never puts them on a class path, and the POMs of
AndroidX libraries are written for Gradle (exact-version ranges that clash,
AAR dependencies written without <type>aar</type>, Kotlin-multiplatform
"root" artifacts that only redirect to their -android / -jvm variant).  So:

  lock     read android-deps.txt (the libraries the app names), walk their POMs
           (downloaded by mvn) the way Gradle would (highest version wins) and
           write android-deps.lock: the whole flat closure, one artifact a line.
  install  read android-deps.lock, let mvn download every artifact in it
           (no transitive resolution), copy each AAR's classes.jar into the
           local Maven repository as <g>:<a>:<v>:jar:classes, unpack each AAR's
           res/, assets/, AndroidManifest.xml and R.txt under target/aar/, and
           write two POM-only bundles into the local repository:
             local.android:android-deps:1.0       (main)
             local.android:android-test-deps:1.0  (test only)
           The project's pom.xml depends on those two bundles.

Only the ordinary mvn client talks to the registry.
"""
import os
import re
import shutil
import subprocess
import sys
import tempfile
import zipfile
import xml.etree.ElementTree as ET

NS = {'m': 'http://maven.apache.org/POM/4.0.0'}
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
IGNORED = {
    'org.jetbrains.kotlin:kotlin-stdlib-common',
    'org.jetbrains.kotlin:kotlin-test-common',
    'org.jetbrains.kotlin:kotlin-test-annotations-common',
    'org.jetbrains.kotlin:kotlin-stdlib-jdk7',
    'org.jetbrains.kotlin:kotlin-stdlib-jdk8',
}
# Desktop (Compose Multiplatform) artifacts that some KMP libraries name; the -android AARs stand for them.
IGNORED_GROUPS = ('org.jetbrains.compose', 'org.jetbrains.skiko')
# Managed by pom.xml itself (Kotlin must match the compiler).
OWNED_BY_POM = {'org.jetbrains.kotlin:kotlin-stdlib'}
BUNDLE_GROUP = 'local.android'
BUNDLE_VERSION = '1.0'


def is_android(group):
    """Groups whose POMs are written for Gradle; other groups are ordinary Maven libraries."""
    return group.startswith(('androidx.', 'com.android.', 'com.google.android.', 'com.google.firebase',
                             'com.applovin', 'com.github.bumptech', 'com.airbnb', 'io.coil-kt', 'sh.calvin',
                             'com.google.accompanist', 'org.greenrobot'))


def local_repo():
    r = os.environ.get('MAVEN_REPO_LOCAL')
    if r:
        return os.path.abspath(r)
    return os.path.join(os.path.expanduser('~'), '.m2', 'repository')


def mvn_args():
    a = ['mvn', '-B', '-q']
    if os.environ.get('MAVEN_REPO_LOCAL'):
        a.append('-Dmaven.repo.local=' + local_repo())
    return a


def vkey(v):
    """Version order good enough for AndroidX / Kotlin versions."""
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        m = re.match(r'^(\d+)$', p)
        if m:
            out.append((2, int(p), ''))
        else:
            m = re.match(r'^(alpha|beta|rc|m|dev)(\d*)$', p.lower())
            if m:
                rank = {'dev': -4, 'm': -3, 'alpha': -2, 'beta': -1, 'rc': 0}[m.group(1)]
                out.append((1, rank, int(m.group(2) or 0)))
            else:
                out.append((1, -5, p))
    out.append((1.5, 0, ''))  # a release sorts after its pre-releases
    return out


def clean_version(v):
    v = (v or '').strip()
    m = re.match(r'^[\[(]\s*([^,\])]+)\s*(,.*)?[\])]$', v)
    if m:
        return m.group(1).strip()
    return v


def pom_path(g, a, v):
    return os.path.join(local_repo(), *g.split('.'), a, v, '%s-%s.pom' % (a, v))


def spec_pom(entries, path):
    """entries: list of (g, a, v, type, classifier)."""
    deps = []
    for g, a, v, t, c in entries:
        deps.append(
            '    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
            '<type>%s</type>%s<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            '</exclusion></exclusions></dependency>' % (g, a, v, t, '<classifier>%s</classifier>' % c if c else ''))
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="UTF-8"?>\n<project xmlns="http://maven.apache.org/POM/4.0.0">\n'
                '  <modelVersion>4.0.0</modelVersion>\n  <groupId>local.android</groupId>\n'
                '  <artifactId>android-deps-fetch</artifactId>\n  <version>1</version>\n'
                '  <packaging>pom</packaging>\n  <dependencies>\n%s\n  </dependencies>\n</project>\n'
                % '\n'.join(deps))


def mvn_fetch(entries, list_file=None, allow_missing=False):
    """Download entries through mvn. Returns the set of 'g:a:t:v' that the registry lacks."""
    d = tempfile.mkdtemp(prefix='android-deps-')
    p = os.path.join(d, 'pom.xml')
    missing = set()
    while True:
        todo = [e for e in entries if '%s:%s:%s:%s' % (e[0], e[1], e[3], e[2]) not in missing]
        if not todo:
            break
        spec_pom(todo, p)
        cmd = mvn_args() + ['-f', p, 'dependency:list', '-DoutputAbsoluteArtifactFilename=true',
                            '-DoutputFile=' + (list_file or os.path.join(d, 'list.txt'))]
        r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode == 0:
            break
        err = ' '.join(l for l in r.stdout.splitlines() if 'Could not resolve dependencies' in l)
        new = set(re.findall(r'([\w.\-]+:[\w.\-]+:(?:pom|jar|aar):[\w.\-]+?)(?=[,:\s]|$)', err))
        new.discard('local.android:android-deps-fetch:pom:1')
        if not allow_missing or not new:
            sys.stderr.write(r.stdout)
            raise SystemExit('mvn failed')
        if new <= missing:
            sys.stderr.write(r.stdout)
            raise SystemExit('mvn failed')
        missing |= new
    shutil.rmtree(d, ignore_errors=True)
    return missing


def read_pom(g, a, v):
    t = ET.parse(pom_path(g, a, v)).getroot()

    def tx(e, k):
        x = e.find('m:' + k, NS)
        return x.text.strip() if x is not None and x.text else ''
    packaging = tx(t, 'packaging') or 'jar'
    deps = []
    for d in t.findall('m:dependencies/m:dependency', NS):
        scope = tx(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or tx(d, 'optional') == 'true':
            continue
        if tx(d, 'classifier'):
            continue
        dv = clean_version(tx(d, 'version'))
        if not dv:
            continue  # managed by a BOM (e.g. compose-bom): the roots already pin those libraries
        if '${' in dv:
            raise SystemExit('unsupported version %r in %s:%s:%s' % (dv, g, a, v))
        deps.append((tx(d, 'groupId'), tx(d, 'artifactId'), dv))
    # Kotlin multiplatform root: its only use is to point at <a>-android / <a>-jvm.
    redirect = any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps)
    return packaging, deps, redirect


def closure(roots, pins):
    """roots: list of (g, a, v). Returns {ga: (v, packaging, redirect)}."""
    want = dict(pins)
    unavailable = set()
    for g, a, v in roots:
        ga = g + ':' + a
        if ga not in want or vkey(v) > vkey(want[ga]):
            want[ga] = v
    while True:
        missing = sorted({(ga, v) for ga, v in want.items()
                          if is_android(ga.split(':')[0]) and not os.path.exists(pom_path(*ga.split(':'), v))
                          and '%s:pom:%s' % (ga, v) not in unavailable})
        if missing:
            print('fetching %d POMs' % len(missing), file=sys.stderr)
            unavailable |= mvn_fetch([(ga.split(':')[0], ga.split(':')[1], v, 'pom', '') for ga, v in missing],
                                     allow_missing=True)
        # walk from the roots with the versions chosen so far
        seen = {}
        stack = [g + ':' + a for g, a, _ in roots]
        changed = False
        incomplete = False
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            v = want[ga]
            g, a = ga.split(':')
            if not is_android(g):
                # an ordinary Maven library: Maven resolves its own dependencies
                seen[ga] = (v, 'jar', False)
                continue
            if not os.path.exists(pom_path(g, a, v)):
                incomplete = True
                continue
            packaging, deps, redirect = read_pom(g, a, v)
            seen[ga] = (v, packaging, redirect)
            for dg, da, dv in deps:
                dga = dg + ':' + da
                if dga in IGNORED or dg.startswith(IGNORED_GROUPS):
                    continue
                if dga in pins:
                    pass
                elif dga not in want or vkey(dv) > vkey(want[dga]):
                    want[dga] = dv
                    changed = True
                stack.append(dga)
        if not changed and not missing:
            if incomplete:
                raise SystemExit('not served (add a "pin group:artifact:version" line to android-deps.txt):\n  '
                                 + '\n  '.join(sorted(unavailable)))
            return seen


def cmd_lock():
    spec = os.path.join(ROOT, 'android-deps.txt')
    roots = {'main': [], 'test': []}
    pins = {}
    for line in open(spec):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        scope, gav = line.split()
        g, a, v = gav.split(':')
        if scope == 'pin':
            pins[g + ':' + a] = v
        else:
            roots[scope].append((g, a, v))
    main = closure(roots['main'], pins)
    both = closure(roots['main'] + roots['test'], pins)
    out = ['# generated by tools/android_deps.py lock from android-deps.txt; scope type group:artifact:version']
    for scope, sel in (('main', main), ('test', {k: v for k, v in both.items() if k not in main})):
        for ga in sorted(sel):
            v, packaging, redirect = sel[ga]
            if redirect or packaging == 'pom' or ga in OWNED_BY_POM:
                continue
            if is_android(ga.split(':')[0]) and (ga + '-android' in sel or ga + '-jvm' in sel):
                continue  # an old non-multiplatform release of a library whose -android/-jvm part is here
            t = 'aar' if packaging == 'aar' else 'jar'
            out.append('%s %s %s:%s' % (scope, t, ga, v))
    with open(os.path.join(ROOT, 'android-deps.lock'), 'w') as f:
        f.write('\n'.join(out) + '\n')
    print('\n'.join(out))


def read_lock():
    rows = []
    for line in open(os.path.join(ROOT, 'android-deps.lock')):
        line = line.split('#', 1)[0].strip()
        if line:
            scope, t, gav = line.split()
            g, a, v = gav.split(':')
            rows.append((scope, t, g, a, v))
    return rows


def write_bundle(artifact, rows):
    d = os.path.join(local_repo(), *BUNDLE_GROUP.split('.'), artifact, BUNDLE_VERSION)
    os.makedirs(d, exist_ok=True)
    deps = []
    for scope, t, g, a, v in rows:
        c = '<classifier>classes</classifier>' if t == 'aar' else ''
        # an ordinary library keeps its own dependencies, less the Android ones that it names as jars
        # (e.g. kotlinx-coroutines-play-services -> play-services-tasks): the lock holds those as AARs
        x = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
             if is_android(g) else '<exclusions>%s</exclusions>' % ''.join(
                 '<exclusion><groupId>%s</groupId><artifactId>*</artifactId></exclusion>' % eg
                 for eg in ('com.google.android.gms', 'com.google.firebase', 'androidx.annotation')))
        deps.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
                    '</dependency>' % (g, a, v, c, x))
    with open(os.path.join(d, '%s-%s.pom' % (artifact, BUNDLE_VERSION)), 'w') as f:
        f.write('<?xml version="1.0" encoding="UTF-8"?>\n<project xmlns="http://maven.apache.org/POM/4.0.0">\n'
                '  <modelVersion>4.0.0</modelVersion>\n  <groupId>%s</groupId>\n  <artifactId>%s</artifactId>\n'
                '  <version>%s</version>\n  <packaging>pom</packaging>\n  <dependencies>\n%s\n'
                '  </dependencies>\n</project>\n' % (BUNDLE_GROUP, artifact, BUNDLE_VERSION, '\n'.join(deps)))


def cmd_install():
    rows = read_lock()
    list_file = os.path.join(ROOT, 'target', 'android-deps.list')
    os.makedirs(os.path.dirname(list_file), exist_ok=True)
    mvn_fetch([(g, a, v, t, '') for _, t, g, a, v in rows], list_file)
    out_root = os.path.join(ROOT, 'target', 'aar')
    libs = []
    for scope, t, g, a, v in rows:
        if t != 'aar':
            continue
        d = os.path.join(local_repo(), *g.split('.'), a, v)
        aar = os.path.join(d, '%s-%s.aar' % (a, v))
        jar = os.path.join(d, '%s-%s-classes.jar' % (a, v))
        x = os.path.join(out_root, '%s__%s' % (g, a))
        shutil.rmtree(x, ignore_errors=True)
        os.makedirs(x)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            # classes.jar plus any libs/*.jar, merged into one jar
            inner = [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            done = {'META-INF/MANIFEST.MF'}
            with zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
                out.writestr('META-INF/MANIFEST.MF', 'Manifest-Version: 1.0\n')
                for n in inner:
                    with zipfile.ZipFile(z.open(n)) as j:
                        for e in j.infolist():
                            if e.filename in done or e.is_dir():
                                continue
                            done.add(e.filename)
                            out.writestr(e, j.read(e.filename))
            os.replace(jar + '.tmp', jar)
            for n in names:
                if n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt'):
                    if not n.endswith('/'):
                        z.extract(n, x)
        pkg = ''
        mf = os.path.join(x, 'AndroidManifest.xml')
        if os.path.exists(mf):
            pkg = ET.parse(mf).getroot().get('package') or ''
        libs.append((scope, g, a, pkg, os.path.isdir(os.path.join(x, 'res'))))
    # the order is the lock's order; aapt2 overlays in this order
    with open(os.path.join(out_root, 'libraries.txt'), 'w') as f:
        for scope, g, a, pkg, has_res in libs:
            f.write('%s %s__%s %s %s\n' % (scope, g, a, pkg or '-', 'res' if has_res else '-'))
    write_bundle('android-deps', [r for r in rows if r[0] == 'main'])
    write_bundle('android-test-deps', [r for r in rows if r[0] == 'test'])
    print('installed %d artifacts (%d AARs) into %s' % (len(rows), len(libs), local_repo()), file=sys.stderr)


if __name__ == '__main__':
    {'lock': cmd_lock, 'install': cmd_install}[sys.argv[1]]()
