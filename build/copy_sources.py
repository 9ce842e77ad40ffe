"""Copies the app's sources into one tree, leaving out what build/excludes.txt lists.

excludes.txt: one path a line, relative to the repository root; a line ending in / leaves out a
whole folder; # starts a comment. The copy is what kotlinc and javac compile, so an excluded
file is seen by neither."""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
roots = ["src/main/java"]
files, dirs = set(), []
with open(os.path.join(base, "build/excludes.txt")) as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        (dirs.append(line) if line.endswith("/") else files.add(line))
dirs = tuple(dirs)
wanted = {}
for root in roots:
    for d, _, names in os.walk(os.path.join(base, root)):
        for n in names:
            if not n.endswith((".java", ".kt")):
                continue
            p = os.path.relpath(os.path.join(d, n), base)
            if p in files or p.startswith(dirs):
                continue
            wanted[os.path.relpath(os.path.join(d, n), os.path.join(base, root))] = os.path.join(d, n)
present = set()
for d, _, names in os.walk(out):
    for n in names:
        present.add(os.path.relpath(os.path.join(d, n), out))
for rel in present - set(wanted):
    os.remove(os.path.join(out, rel))
for rel, src in wanted.items():
    dst = os.path.join(out, rel)
    if rel in present and os.path.getmtime(dst) >= os.path.getmtime(src) and os.path.getsize(dst) == os.path.getsize(src):
        continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst)
