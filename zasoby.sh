#!/bin/sh
# Wołany przez pom.xml (generate-sources): rozpakowuje AAR-y z target/aar, robi aapt-em R.java
# i target/resources.ap_, kładzie klasy AAR-ów na ścieżkę klas i pisze konfigurację dla Robolectric.
set -e
cd target
mkdir -p classes test-classes/com/android/tools generated-sources/r
S= P=
for a in aar/*.aar; do
    d=${a%.aar}
    mkdir -p $d && unzip -qo $a -d $d
    [ -d $d/res ] && S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    # androidx.test (monitor, espresso) jest tylko dla testów
    case $d in *monitor*|*espresso*) k=test-classes ;; *) k=classes ;; esac
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $k -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<KONIEC
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.ixlefen.krugermatzirremote
KONIEC
