#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path and
# makes R and the resource package with Debian's aapt. $1: the build directory.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aars/x"
resdirs=()
packages=()
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  x="$T/aars/x/$name"
  if [ ! -d "$x" ]; then
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
  fi
  if [ "$(dirname "$aar")" = "$T/aars/main" ]; then
    out="$T/classes"
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      resdirs+=(-S "$x/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  else
    [ -f "$T/aars/main/$name.aar" ] && continue
    out="$T/test-classes"
  fi
  # an empty classes.jar makes unzip answer 11
  if [ -f "$x/classes.jar" ]; then unzip -q -o "$x/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cylaren.live
PROPS
