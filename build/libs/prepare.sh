#!/usr/bin/env bash
# Turns the library set that Maven copied into target/deps into what the app module builds on:
# target/all-libs.jar (every library's classes, pre-AndroidX ones jetified), target/kae.jar (the
# Kotlin Android Extensions compiler plugin), and, through Debian's aapt2, R.java for the app and
# each library package (target/r), the resource apk and the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
ROOT=../..
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
tool() { java -cp "$T/tools/*" LibTool.java "$@"; }
mkdir -p $T/jars $T/aar $T/flat $T/r $T/ids/values $T/test-config/com/android/tools
exec 9>$T/.lock; flock 9

# Libraries: classes and resources, once
if [ ! -f $T/all-libs.jar ] || [ -n "$(find $T/deps -newer $T/all-libs.jar)" ]; then
  for f in $T/deps/*; do
    name=$(basename "$f"); base=${name%.*}
    case "$name" in
      androidx.*|eu.davidea.*|com.google.*|org.*|io.*|javax.*|joda-time.*|com.squareup.okhttp3.*|com.squareup.okio.*|com.squareup.retrofit2.*) src=$f ;;
      *) src=$T/jetified-$name; tool jetify "$f" "$src" ;;
    esac
    case "$name" in
      *.aar)
        rm -rf $T/aar/$base; mkdir -p $T/aar/$base
        unzip -qo "$src" -d $T/aar/$base
        [ -f $T/aar/$base/classes.jar ] && cp $T/aar/$base/classes.jar $T/jars/$base.jar
        for l in $T/aar/$base/libs/*.jar; do [ -f "$l" ] && cp "$l" "$T/jars/$base-$(basename "$l")"; done
        ;;
      *.jar) cp "$src" $T/jars/$name ;;
    esac
  done
  tool merge $T/all-libs.tmp $T/jars/*.jar
  tool unshade $T/tools/kotlin-android-extensions-1.7.22.jar $T/kae.jar
  for d in $T/aar/*/; do
    base=$(basename "$d")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o $T/flat/lib-$base.zip; fi
  done
  mv $T/all-libs.tmp $T/all-libs.jar
fi

# Packages that get an R class: each library with resources, from its manifest
PACKAGES=$(for d in $T/aar/*/; do [ -f $T/flat/lib-$(basename "$d").zip ] && \
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | sort -u | paste -sd: -)

# Ids that the code's R pieces give keep their values; every id they name is declared
python3 - "$ROOT/src/main/java" $T <<'PY'
import os, re, sys
src, out = sys.argv[1], sys.argv[2]
stable, ids = {}, set()
for dirpath, _, files in os.walk(src):
    for f in files:
        m = re.match(r'R\$(\w+)(\.\d+)?\.java$', f)
        if not m: continue
        for name, value in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', open(os.path.join(dirpath, f)).read()):
            stable[f'no.sylador:{m.group(1)}/{name}'] = int(value, 0)
            if m.group(1) == 'id': ids.add(name)
with open(f'{out}/stable-ids.txt', 'w') as f:
    for k, v in sorted(stable.items(), key=lambda kv: kv[1]):
        f.write(f'{k} = 0x{v:08x}\n')
with open(f'{out}/ids/values/ids.xml', 'w') as f:
    f.write('<resources>\n' + ''.join(f'  <item type="id" name="{n}"/>\n' for n in sorted(ids)) + '</resources>\n')
PY

# The app's resources, each build
rm -f $T/flat/app.zip $T/flat/ids.zip
aapt2 compile --dir $T/ids -o $T/flat/ids.zip
[ -d $ROOT/src/main/res ] && aapt2 compile --dir $ROOT/src/main/res -o $T/flat/app.zip
rm -rf $T/r.new; mkdir -p $T/r.new
assets=(); if [ -d $ROOT/src/main/assets ]; then assets=(-A $ROOT/src/main/assets); fi
overlays=(); for z in $T/flat/lib-*.zip $T/flat/ids.zip $T/flat/app.zip; do [ -f "$z" ] && overlays+=(-R "$z"); done
aapt2 link -I $FRAMEWORK --manifest $ROOT/src/main/AndroidManifest.xml -o $T/resources.ap_.new \
  --java $T/r.new --extra-packages "$PACKAGES" --auto-add-overlay --stable-ids $T/stable-ids.txt \
  --no-version-vectors "${overlays[@]}" "${assets[@]}"
rm -rf $T/r; mv $T/r.new $T/r; mv $T/resources.ap_.new $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(realpath $ROOT/src/main/AndroidManifest.xml)
android_resource_apk=$(realpath $T/resources.ap_)
android_custom_package=no.sylador
PROPS
