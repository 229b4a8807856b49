#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes (and libs/*.jar) into target/classes,
# resources through Debian's aapt into R (target/generated-sources/r) and target/resources.ap_, and points Robolectric
# at the result (com/android/tools/test_config.properties on the test class path).
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=()
PKGS=com.library.metis.ui:com.library.metis.media
for f in $T/aars/*.aar; do
    n=$(basename "$f" .aar)
    unzip -qo "$f" -d $T/aar/$n
    for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'
    done
    if [ -n "$(ls -A $T/aar/$n/res 2>/dev/null)" ]; then
        RES+=(-S $T/aar/$n/res)
        PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages $PKGS
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.telvira.app
PROPS
