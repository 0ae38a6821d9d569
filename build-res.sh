#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class folders, res for aapt), then runs
# aapt: R.java for the app and each library, and the resource package that Robolectric loads.
set -euo pipefail
target=$1
unpack() { # unpack <aar folder> <class folder>
    for aar in "$target/$1"/*.aar; do
        dir="$target/aar/$(basename "$aar" .aar)"
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$target/$2"
    done
}
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools"
unpack aar-main classes
unpack aar-test test-classes
res=() packages=()
for aar in "$target"/aar-main/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.braroria.fontstyle
PROPS
