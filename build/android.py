#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

1. Copies src/main/java less the files named in pending.txt to target/src-java (the compiled tree).
2. Unpacks each AAR that copy-dependencies put in target/aars (target/aars-test for test scope):
   its classes.jar and libs/*.jar go onto the class path (target/classes, target/test-classes),
   its res/ is copied to target/aar-res with the few rewrites Debian's aapt needs.
3. Runs aapt over src/main/res and the AARs' res: it writes the R classes of the app
   (fm.kaka.android) and of each library to target/generated-sources/r, and the resource
   APK target/resources.ap_ that Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def copy_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "src-java")
    with open(os.path.join(ROOT, "pending.txt")) as f:
        pending = {l.split("#")[0].strip() for l in f if l.split("#")[0].strip()}
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for name in files:
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, src)
            if rel in pending:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)


def fix_values(text):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    fractions = re.findall(r"<dimen\s+name=\"([^\"]+)\">\s*[0-9.]+%\s*</dimen>", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">\s*([0-9.]+)%\s*</dimen>",
                  r'<item name="\1" type="fraction">\2%</item>', text)
    for name in fractions:
        text = text.replace("@dimen/" + name + "<", "@fraction/" + name + "<")

    def styleable(m):
        seen = set()
        out = []
        for line in re.findall(r"<attr\b[^>]*/>|<attr\b.*?</attr>", m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', line).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return m.group(1) + "\n".join(out) + m.group(3)

    # android:lStar (API 31, core 1.7.0's ColorStateListItem) is not in Debian's framework-res; an app
    # attribute of that field name keeps R.styleable.ColorStateListItem_android_lStar, never set, as on API < 31
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def copy_res(res_src, res_out):
    for folder in os.listdir(res_src):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(res_src, folder)):
            src = os.path.join(res_src, folder, name)
            dest = os.path.join(res_out, folder, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if name.endswith(".xml"):
                with open(src, encoding="utf-8") as f:
                    text = f.read()
                if folder.startswith("values"):
                    text = fix_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                with open(dest, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copy2(src, dest)


# ARouter 1.5.2 still names three support-v4 classes (in _ARouter and Postcard); the support
# library is not on the class path, so fragment and activity navigation would fail with
# NoClassDefFoundError. As Jetifier does in a Gradle build, their names are rewritten to androidx.
JETIFY = {
    b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
    b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
    b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
}


def jetify(path):
    """Rewrites the class file's constant-pool UTF8 entries that name a JETIFY class."""
    import struct
    with open(path, "rb") as f:
        data = f.read()
    sizes = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    i, pos, changed = 1, 10, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            new = text
            for old_name, new_name in JETIFY.items():
                new = new.replace(old_name, new_name)
            changed = changed or new != text
            out += b"\x01" + struct.pack(">H", len(new)) + new
            pos += 3 + n
        else:
            out += data[pos:pos + sizes[tag]]
            pos += sizes[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    if changed:
        with open(path, "wb") as f:
            f.write(bytes(out) + data[pos:])


def extract_jar(data, classes):
    with zipfile.ZipFile(data) as jar, open(os.path.join(classes, ".aar-files"), "a") as listed:
        for entry in jar.namelist():
            if entry.endswith(".class") and not entry.startswith("META-INF/"):
                jar.extract(entry, classes)
                listed.write(entry + "\n")
                if entry.startswith("com/alibaba/android/arouter/"):
                    jetify(os.path.join(classes, entry))
            elif entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                jar.extract(entry, classes)
                listed.write(entry + "\n")


def drop_stale_classes(classes):
    """Deletes the compiled classes of earlier builds (a file taken back onto the pending list must
    not stay on the class path); the classes unpacked from AARs stay."""
    listed = os.path.join(classes, ".aar-files")
    keep = set()
    if os.path.exists(listed):
        with open(listed) as f:
            keep = {line.strip() for line in f}
    for dirpath, _, files in os.walk(classes):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), classes)
            if (name.endswith(".class") or name.endswith(".kotlin_module")) and rel not in keep:
                os.remove(os.path.join(dirpath, name))


def unpack_aars(folder, classes, res_dirs, packages, skip=()):
    import io
    if not os.path.isdir(folder):
        return
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar") or name in skip:
            continue
        aar = os.path.join(folder, name)
        base = os.path.join(TARGET, "aar-res", name[:-4])
        stamp = os.path.join(classes, ".aar-" + name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            if not os.path.exists(stamp):
                os.makedirs(classes, exist_ok=True)
                for entry in names:
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        extract_jar(io.BytesIO(z.read(entry)), classes)
                shutil.rmtree(base, ignore_errors=True)
                if any(n.startswith("res/") and not n.endswith("/") for n in names):
                    tmp = os.path.join(TARGET, "aar-tmp")
                    shutil.rmtree(tmp, ignore_errors=True)
                    for entry in names:
                        if entry.startswith("res/") and not entry.endswith("/"):
                            z.extract(entry, tmp)
                    copy_res(os.path.join(tmp, "res"), os.path.join(base, "res"))
                    shutil.rmtree(tmp)
                os.makedirs(classes, exist_ok=True)
                open(stamp, "w").close()
        if os.path.isdir(os.path.join(base, "res")):
            res_dirs.append(os.path.join(base, "res"))
        if rtxt.strip() and package not in packages:
            packages.append(package)


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    cmd += ["-J", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def main():
    os.makedirs(TARGET, exist_ok=True)
    copy_sources()
    for classes in ("classes", "test-classes"):
        drop_stale_classes(os.path.join(TARGET, classes))
    res_dirs, packages = [], []
    main_aars = os.path.join(TARGET, "aars")
    unpack_aars(main_aars, os.path.join(TARGET, "classes"), res_dirs, packages)
    skip = set(os.listdir(main_aars)) if os.path.isdir(main_aars) else set()
    unpack_aars(os.path.join(TARGET, "aars-test"), os.path.join(TARGET, "test-classes"), [], [], skip)
    run_aapt(res_dirs, packages)


if __name__ == "__main__":
    main()
