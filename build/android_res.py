"""Runs Debian's aapt 1 over the app's res/ and the AARs' res/ (patched for aapt 1), writing
target/android/resources.ap_ (loaded by Robolectric) and R.java of the app's packages; the R
classes of the AARs are written from their R.txt with the final ids, as Android builds do."""
import os, re, shutil, subprocess, sys

base, target, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
APP = "com.teltaria.zhanqiAndroid"
# R packages of the project's own code besides the manifest's (hand-written R classes of
# com.cocos.game.platform and cn.com.zalrivik.pub are in the tree and are not generated)
EXTRA = ["com.teltaria.xplay", "com.teltaria.framework", "com.dalvono.link", "com.sobot.chat",
         "com.handmark.pulltorefresh.library", "com.zhihu.matisse", "com.geetest.sdk"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
out = os.path.join(target, "android")
gen = os.path.join(target, "generated-sources", "r")
patched = os.path.join(out, "aar-res")
shutil.rmtree(patched, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)

HIGH = re.compile(r"-v(\d+)(-|$)")
seen_attrs = set()
macros = {}

def patch_values(text):
    text = re.sub(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>", lambda m: macros.setdefault(m.group(1), m.group(2).strip()) and "", text)
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<attr\s+name=\"android:lStar\"\s*/>", '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r"<attr\s[^>]*name=\"android:[^>]*>", lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"<dimen\s+name=(\"[^\"]+\")>(\s*[-\d.]+%\s*)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    # keep only the first top-level definition of an attr
    def top_attr(m):
        name = m.group(1)
        if name in seen_attrs:
            return ""
        seen_attrs.add(name)
        return m.group(0)
    parts = re.split(r"(<declare-styleable[\s\S]*?</declare-styleable>)", text)
    for i in range(0, len(parts), 2):
        parts[i] = re.sub(r"<attr\s+name=\"([^\":]+)\"[^>]*?(?:/>|>[\s\S]*?</attr>)", top_attr, parts[i])
    return "".join(parts)

def copy_res(src, dst):
    if not os.listdir(src):
        return
    for d in sorted(os.listdir(src)):
        m = HIGH.search(d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if f.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                text = patch_values(text) if d.startswith("values") else text.replace('"@id/', '"@+id/')
                open(t, "w", encoding="utf-8").write(text)
            else:
                shutil.copy(s, t)

res_args, packages = [], {}
for aar in sorted(aars, key=os.path.basename):
    name = os.path.basename(aar)
    copy_res(os.path.join(aar, "res"), os.path.join(patched, name))
    manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
    pkg = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
    rtxt = os.path.join(aar, "R.txt")
    if os.path.exists(rtxt) and os.path.getsize(rtxt) and pkg not in EXTRA and pkg != APP:
        packages.setdefault(pkg, []).append(rtxt)
# macros are used by reference (@macro/x) in material's XML
if macros:
    for d, _, files in os.walk(patched):
        for f in files:
            if f.endswith(".xml"):
                p = os.path.join(d, f)
                t = open(p, encoding="utf-8").read()
                if "@macro/" in t:
                    t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
                    open(p, "w", encoding="utf-8").write(t)
for aar in sorted(aars, key=os.path.basename):
    if os.path.isdir(os.path.join(patched, os.path.basename(aar))):
        res_args += ["-S", os.path.join(patched, os.path.basename(aar))]

# aapt 1 needs a pinned resource of every type once public.xml pins any (else "First type is not
# attr!"): the app's res/ is copied and each type that public.xml leaves out gets one resource
# pinned on a type id of its own, after the highest one used.
app_res = os.path.join(out, "app-res")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(base, "src/main/res"), app_res)
public = os.path.join(app_res, "values", "public.xml")
if os.path.exists(public):
    text = open(public, encoding="utf-8").read()
    # the pins on type ids 0x15 and up only hold a type's place: they are made anew here
    text = re.sub(r"[ \t]*<public\s[^>]*id=\"0x7f(?:1[5-9a-fA-F]|[2-7][0-9a-fA-F])[0-9a-fA-F]{4}\"[^>]*/>[ \t]*\n?", "", text)
    pinned = set(re.findall(r'<public\s+type="(\w+)"', text))
    used = [int(t, 16) for t in re.findall(r'id="0x7f([0-9a-fA-F]{2})', text)]
    found = {}
    TAGS = {"string-array": "array", "integer-array": "array", "array": "array", "declare-styleable": None,
            "eat-comment": None, "skip": None, "public": None}
    for root in [app_res] + [os.path.join(patched, os.path.basename(a)) for a in sorted(aars, key=os.path.basename)]:
        if not os.path.isdir(root):
            continue
        for d in sorted(os.listdir(root)):
            kind = d.split("-")[0]
            for f in sorted(os.listdir(os.path.join(root, d))):
                if kind != "values":
                    found.setdefault(kind, os.path.splitext(f.split(".")[0])[0])
                    continue
                body = open(os.path.join(root, d, f), encoding="utf-8").read()
                for tag, attrs in re.findall(r"<([\w-]+)\s+([^>]*?name=\"[^\"]+\"[^>]*)>", body):
                    name = re.search(r'name="([^"]+)"', attrs).group(1)
                    typ = re.search(r'type="([^"]+)"', attrs)
                    typ = typ.group(1) if tag == "item" and typ else TAGS.get(tag, tag)
                    if tag == "item" and not typ:
                        continue
                    if typ and ":" not in name and typ not in ("item", "enum", "flag"):
                        found.setdefault(typ, name)
    extra = ""
    nxt = max([u for u in used if u < 0x15] + [0x14]) + 1
    for typ in sorted(found):
        if typ not in pinned and typ != "styleable":
            extra += '    <public type="%s" name="%s" id="0x7f%02x0000" />\n' % (typ, found[typ], nxt)
            nxt += 1
    if extra:
        open(public, "w", encoding="utf-8").write(text.replace("</resources>", extra + "</resources>"))

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(out, "resources.ap_"), "--output-text-symbols", out,
       "-S", app_res] + res_args + ["--extra-packages", ":".join(EXTRA)]
if os.path.isdir(os.path.join(base, "src/main/assets")):
    cmd += ["-A", os.path.join(base, "src/main/assets")]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.stderr.write(r.stderr[-20000:])
    sys.exit(r.returncode)

final = {}
for line in open(os.path.join(out, "R.txt"), encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
for pkg, rtxts in packages.items():
    types = {}
    for rtxt in rtxts:
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) < 4:
                continue
            typ, name = parts[1], parts[2]
            if (typ, name) in final:
                types.setdefault(typ, {})[name] = final[(typ, name)]
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write("/* Made by build/android_res.py from the AAR's R.txt. */\npackage %s;\n\npublic final class R {\n" % pkg)
        for typ in sorted(types):
            f.write("  public static final class %s {\n" % typ)
            for name, (kind, value) in sorted(types[typ].items()):
                if kind == "int[]":
                    f.write("    public static final int[] %s = %s;\n" % (name, value))
                else:
                    f.write("    public static final int %s = %s;\n" % (name, value))
            f.write("  }\n")
        f.write("}\n")
