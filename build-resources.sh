#!/usr/bin/env bash
# Links the app's and the libraries' resources with Debian's aapt2 into the R classes and
# target/resources.ap_, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/generated-sources/r $T/lstar
mkdir -p $T/aars $T/flat $T/classes $T/generated-sources/r $T/lstar/res/values $T/test-classes/com/android/tools

packages=()
flats=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -f "$dir/.unpacked" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || { touch "$dir/.unpacked"; continue; }
  flats+=($T/flat/$name.zip)
  [ -f "$dir/.unpacked" ] && continue
  rm -rf "$dir"/res/*-v3[0-9]*
  values=$dir/res/values/values.xml
  if [ -f "$values" ] && grep -q '<macro' "$values"; then
    # Debian's aapt2 has no <macro>: put each macro's text in place of its references.
    python3 - "$dir/res" <<'PY'
import os, re, sys
res = sys.argv[1]
vf = os.path.join(res, 'values', 'values.xml')
text = open(vf, encoding='utf-8').read()
macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
open(vf, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))
for root, _, files in os.walk(res):
    for f in files:
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8', errors='surrogateescape').read()
        if '@macro/' in s:
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
            open(p, 'w', encoding='utf-8', errors='surrogateescape').write(s)
PY
  fi
  aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
  touch "$dir/.unpacked"
done

# core 1.7+ names android:lStar (API 31), and the manifest the specialUse service type (API 34),
# which the API 29 framework lacks. Linked ahead of it, so that its foregroundServiceType is the one
# read; its flags keep the framework's ids.
cat > $T/lstar/res/values/values.xml <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/>
<attr name="foregroundServiceType"><flag name="dataSync" value="0x01"/><flag name="mediaPlayback" value="0x02"/><flag name="phoneCall" value="0x04"/><flag name="location" value="0x08"/><flag name="connectedDevice" value="0x10"/><flag name="mediaProjection" value="0x20"/><flag name="specialUse" value="0x40000000"/></attr>
<public type="attr" name="foregroundServiceType" id="0x01010599"/><public type="id" name="connectedDevice" id="0x0102021d"/><public type="id" name="dataSync" id="0x01020239"/><public type="id" name="location" id="0x01020316"/><public type="id" name="mediaPlayback" id="0x01020326"/><public type="id" name="mediaProjection" id="0x01020327"/><public type="id" name="phoneCall" id="0x010203b1"/><public type="id" name="specialUse" id="0x01020600"/></resources>
XML
echo '<manifest package="android"/>' > $T/lstar/AndroidManifest.xml
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar/lstar.apk

aapt2 compile --dir src/main/res -o $T/flat/app.zip
rflags=(); for f in "${flats[@]}"; do rflags+=(-R "$f"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -o $T/resources.ap_ -I $T/lstar/lstar.apk -I $FW --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --java $T/generated-sources/r --extra-packages "$extra" \
  "${rflags[@]}" -R $T/flat/app.zip

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.selvolor.reminder.clock
PROPS
