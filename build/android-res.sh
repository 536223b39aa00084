#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes the AARs that dependency:copy-dependencies put under
# target/aar, puts their classes on the class paths, links their res and src/main/res with Debian's aapt,
# writes R.java and the Robolectric test config.
set -euo pipefail
cd "$1"
T=${2:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
resdirs=() ; pkgs=()
for aar in $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  unzip -q -o "$aar" -d "$x"
  if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$out"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  if [ "$out" = $T/classes ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt 1 does not take <id name="x"/> in res/values
    find "$x/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$x/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
# SmartRefreshLayout 2.x was built against the old support library: rename its references as Jetifier would
java build/Jetify.java $T/classes/com/scwang
extra=$(IFS=:; echo "${pkgs[*]}")
# layout ids keep the values of src/main/java/com/weltario/cooler/R$layout.java (that file stays out of the compile)
mkdir -p $T/res-public/values
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sed -n -E 's/.*public static final int ([A-Za-z0-9_]+) = (0x7f0b[0-9a-fA-F]{4});.*/\1 \2/p' 'src/main/java/com/weltario/cooler/R$layout.java' |
  while read -r name id; do if [ -f "src/main/res/layout/$name.xml" ]; then echo "    <public type=\"layout\" name=\"$name\" id=\"$id\"/>"; fi; done
  echo '</resources>'; } > $T/res-public/values/public_layouts.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -S $T/res-public "${resdirs[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.weltario.cooler
P
