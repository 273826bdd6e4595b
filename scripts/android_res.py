#!/usr/bin/env python3
"""Build step for the Android side, run by Maven at generate-sources.

Unpacks each AAR that Maven copied to target/aar, puts its classes into target/classes, makes a
copy of its res/ that Debian's aapt 10 can read, runs aapt over the app's res/ and all of them
(one R.java per package, same ids), and writes the file that tells Robolectric where the
compiled resources and the manifest are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages the app's code imports R from, beside the manifest's own.
APP_R_PACKAGES = ["com.tapjoy.sdk", "net.youmi.overseas.android", "com.alrebex", "com.alrebex.ow",
                  "com.alrebex.playercommon", "com.ytplayer.library"]
NEW_ATTRS = ("android:lStar", "android:dialogCornerRadius", "android:fontVariationSettings",
             "android:ttcIndex")


def unpack(target):
    aar_dir = os.path.join(target, "aar")
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(aar_dir, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            if os.path.isdir(os.path.join(out, "libs")):
                jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs"))]
            for jar in jars:
                if jar.endswith(".jar") and os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith("META-INF/"):
                                z.extract(member, classes)
        libs.append(out)
    return libs


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def macros(res_dirs):
    found = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    with open(os.path.join(res, folder, f), encoding="utf-8") as fh:
                        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                            found[name] = value
    return found


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # The core library reads ColorStateListItem_android_lStar: a local attr keeps that index.
    text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
    for attr in NEW_ATTRS:
        text = re.sub(r'\s*<attr\b[^>]*\bname="%s"[^>]*/>' % attr, "", text)
        text = re.sub(r'\s*<item name="%s">[^<]*</item>' % attr, "", text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr )', m.group(0)):
            a = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.rstrip().endswith("/>"):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line, count=1)
            out.append(line)
        return "".join(out)

    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(src, dst, macro_values):
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding="utf-8") as fh:
                text = fh.read()
            for name, value in macro_values.items():
                text = text.replace("@macro/" + name, value)
            if folder.startswith("values"):
                text = fix_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(d, "w", encoding="utf-8") as fh:
                fh.write(text)


def main(target):
    libs = unpack(target)
    lib_res = [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    fixed_root = os.path.join(target, "aar-res")
    shutil.rmtree(fixed_root, ignore_errors=True)
    macro_values = macros(lib_res)
    fixed = []
    for res in lib_res:
        dst = os.path.join(fixed_root, os.path.basename(os.path.dirname(res)))
        copy_res(res, dst, macro_values)
        if os.path.isdir(dst):
            fixed.append(dst)
    packages = APP_R_PACKAGES + [p for p in (manifest_package(os.path.join(l, "AndroidManifest.xml"))
                                             for l in libs) if p]
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", APP_RES]
    for res in fixed:
        cmd += ["-S", res]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, MANIFEST, manifest_package(MANIFEST)))


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
