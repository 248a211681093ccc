#!/usr/bin/env python3
"""Copy the sources that the build compiles into target/staged-src.

  src/main/java and stubs/ (stand-ins for SDKs that no registry serves), less every path
  listed in build-excludes.txt (one path a line, relative to src/main/java, '#' starts the reason).
  README lists the same file with the reason for each entry.
"""
import os, shutil, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'staged-src')


def excluded():
    out = set()
    for line in open(os.path.join(ROOT, 'build-excludes.txt')):
        path = line.split('#', 1)[0].strip()
        if path:
            out.add(path)
    return out


def main():
    skip = excluded()
    shutil.rmtree(OUT, ignore_errors=True)
    # classes of files that were compiled before and are left out now must not resolve references
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    n = 0
    for base in ('src/main/java', 'stubs'):
        top = os.path.join(ROOT, base)
        for d, _, files in os.walk(top):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, top)
                if base == 'src/main/java' and rel in skip:
                    continue
                dst = os.path.join(OUT, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
                n += 1
    missing = [p for p in skip if not os.path.exists(os.path.join(ROOT, 'src/main/java', p))]
    if missing:
        sys.exit('build-excludes.txt names files that do not exist:\n  ' + '\n  '.join(sorted(missing)))
    print('staged %d source files (%d left out)' % (n, len(skip)), file=sys.stderr)


if __name__ == '__main__':
    main()
