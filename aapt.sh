#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars/files (classes.jar and libs/*.jar into
# target/aars/classes, res/ beside it), then runs Debian's aapt over src/main/res and every AAR's
# res to make R for the app and each package that imports one, and the .ap_ that Robolectric reads.
set -euo pipefail
target=$1
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$target" && exec 9>"$target/.aapt.lock" && flock 9
rm -rf "$aars/x" "$gen.tmp"
mkdir -p "$aars/classes" "$aars/x" "$gen.tmp" "$target/test-classes/com/android/tools"
res=()
pkgs=com.biz.http:unnamed:io.rong.imkit
for aar in "$aars"/files/*.aar; do
  x=$aars/x/$(basename "$aar" .aar)
  mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$aars/classes"
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res+=(-S "$x/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m -J "$gen.tmp" -F "$aars/resources.ap_" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) --auto-add-overlay --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" && mv "$gen.tmp" "$gen"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$aars/resources.ap_
android_custom_package=com.b2c1919.app
PROPS
