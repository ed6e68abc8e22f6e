#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the .aar libraries (their classes go to target/classes,
# test-only ones to target/test-classes), then makes R for the app and every library package and the
# resource APK that Robolectric reads, with one run of Debian's aapt (apt-get install aapt
# android-framework-res).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aars" "$T/generated-sources/aapt"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/aapt"

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }

unpack() { # unpack AAR CLASSES_DIR
  local d="$T/aars/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  if [ -d "$d/res" ]; then
    # aapt 1 links against API 29: drop newer qualifiers and mend what it cannot read.
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
}

RES=(-S src/main/res)
PACKAGES=com.revenuecat.purchases.api
for aar in $(aars "$T/aars-main.txt"); do
  unpack "$aar" "$T/classes"
  d="$T/aars/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PACKAGES+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
for aar in $(aars "$T/aars-test.txt"); do
  grep -qF "$aar" "$T/aars-main.txt" || unpack "$aar" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" --extra-packages "$PACKAGES" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.telviza.listutility
PROPS
