#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes), makes R with Debian's aapt from src/main/res and the AARs' resources, and
# writes Robolectric's test_config.properties. Run by maven-antrun in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=${1:-$root/target}                        # the build directory
mkdir -p "$T"
exec 9>"$T/.prepare.lock"; flock 9          # several builds at once share target/
mkdir -p "$T/classes" "$T/exploded" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=() pkgs=()
unjar() { unzip -qo "$1" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }   # 11: nothing to leave out
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/exploded/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unjar "$dir/classes.jar"; fi
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unjar "$jar"; fi; done
    touch "$dir/.done"
  fi
  case "$name" in androidx.*) continue ;; esac      # classes only: their res clash with support-compat's
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ralveria.android
EOT
