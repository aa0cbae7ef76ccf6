#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml). Unpacks the AARs that Maven copied to target/aars (their
# classes go to target/classes, which is on the compile and test class paths), makes R and the resources
# file with Debian's aapt from src/main/res and the AARs' res, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-ids/values"

if [ ! -f "$T/aar/.done" ] || [ -n "$(find "$T/aars" -newer "$T/aar/.done" -name '*.aar')" ]; then
  for f in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$f" .aar)"
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; fi
    done
    if [ -d "$d/res" ]; then
      # Three texts that aapt v1 cannot read: <id name=".."/>, a format on android: attrs in a declare-styleable,
      # and forward @id/ references in layouts (every id of the AARs is declared below instead).
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  done
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    cat "$T"/aar/*/R.txt 2>/dev/null | awk '$2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
    echo '</resources>'
  } > "$T/aar-ids/values/ids.xml"
  touch "$T/aar/.done"
fi

# R for the app, for the project's own packages whose R the code imports, and for every AAR with resources.
PACKAGES=com.symerel.drawinglib:com.symerel.utillib:com.symerel.videolib:com.symerel.pictureselectorlib:com.umeng.umzid
for d in "$T"/aar/*/; do
  if [ -s "$d/R.txt" ]; then
    PACKAGES="$PACKAGES:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
ARGS=(-S src/main/res)
for d in "$T"/aar/*/res; do ARGS+=(-S "$d"); done
ARGS+=(-S "$T/aar-ids")
if [ -d src/main/assets ]; then ARGS+=(-A src/main/assets); fi
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${ARGS[@]}" -J "$T/generated-sources/r" --extra-packages "$PACKAGES" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jallator.goodcolor
PROPS
