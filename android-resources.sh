#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the aars that Maven copied to target/aars (their classes
# into target/classes, Robolectric's own test aars into target/test-classes), then has Debian's
# aapt write R.java and target/resources.ap_, the resource file Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar/$name
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  case "$name" in
    monitor|espresso-idling-resource) out=target/test-classes ;;
    *) out=target/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
  if [ "$out" = target/classes ] && [ -d "$dir/res" ]; then
    # Debian's aapt rejects <id name="x"/>; <item name="x" type="id"/> means the same.
    sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' "$dir"/res/values*/*.xml
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages androidx.core:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate \
  -J target/generated-sources/r -F target/resources.ap_
