#!/bin/bash
# Run by Maven: unpacks the AARs in target/aar onto the class paths, makes R and the resource
# package with aapt, and tells Robolectric where they are.
set -e
cd target
mkdir -p aar-x classes test-classes/com/android/tools generated-sources/r assets
res=()
packages=
for aar in aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=aar-x/$name
    unzip -qo "$aar" -d "$dir"
    case $name in androidx.test.*) out=test-classes ;; *) out=classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$out"
    done
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "${packages#:}" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$manifest
android_merged_assets=$PWD/assets
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.prisanex.application.wallpaperapplication
END
