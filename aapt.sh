#!/usr/bin/env bash
# One aapt run over the app's resources and every AAR's (copied by Maven into target/aar): R for
# the app and for each AAR's package, the resource apk that Robolectric reads, and each AAR's
# classes put where javac and the tests find them.
set -euo pipefail
t=target; pkg=com/torvotro/glodeveloper/singleassettracking
mkdir -p $t/classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res); pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
# the first commit holds its own Manifest.java
rm -f $t/generated-sources/r/$pkg/Manifest.java
cat > $t/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
P
