#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths,
# makes R with Debian's aapt and tells Robolectric where the manifest and resources are.
set -e
FRAMEWORK="$1"
T=target
rm -rf "$T/aar/x" "$T/generated-sources/aapt" "$T/aapt"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/aapt"
RES=""
PKGS=""
for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for aar in "$T/aar/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar/x/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    aabs=$(cd "$(dirname "$aar")" && pwd)/$(basename "$aar")
    (cd "$dir" && jar xf "$aabs")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      abs=$(cd "$(dirname "$j")" && pwd)/$(basename "$j")
      (cd "$out" && jar xf "$abs")
    done
    rm -rf "$out/META-INF"
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
      for f in "$dir"/res/values*/*.xml; do
        [ -f "$f" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$f"
      done
      RES="$RES -S $dir/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      PKGS="$PKGS${PKGS:+:}$pkg"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I "$FRAMEWORK" -J "$T/generated-sources/aapt" --extra-packages "$PKGS" -F "$T/aapt/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$(pwd)/$T/aapt/resources.ap_"
  echo "android_custom_package=app.webshell.main"
} > "$T/test-classes/com/android/tools/test_config.properties"
