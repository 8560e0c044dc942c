#!/usr/bin/env bash
# Called by Maven (antrun, initialize phase): fetches the AARs of build/android-deps.txt, puts their
# classes into target/classes (test ones into target/test-classes) and compiles the app's resources
# with every AAR's as overlays into R classes and target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
framework_res=$1
t=target
if [ ! -f $t/aars/done ] || [ build/android-deps.txt -nt $t/aars/done ]; then
  rm -rf $t/aars && mkdir -p $t/aars
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>d</groupId><artifactId>d</artifactId><version>1</version><dependencies>'
    while read -r coords scope; do
      IFS=: read -r g a v type <<< "$coords"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$type</type><scope>${scope:-compile}</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < build/android-deps.txt
    echo '</dependencies></project>'
  } > $t/aars/pom.xml
  for kind in main:includeScope test:excludeScope; do
    mvn -q -f $t/aars/pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true \
      -D${kind#*:}=runtime -DoutputDirectory=$PWD/$t/aars/${kind%%:*}
  done
  touch $t/aars/done
fi

# Rebuilt each time: Hilt skips its root on a stale ProcessedRootSentinel from an earlier build.
rm -rf $t/classes $t/test-classes $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/tmp
packages=()
overlays=()
for kind in main test; do
  classes=$t/classes; [ $kind = test ] && classes=$t/test-classes
  mkdir -p $classes
  for f in $t/aars/$kind/*; do
    name=$(basename "$f"); name=${name%.*}
    if [ "${f##*.}" = jar ]; then unzip -qo "$f" -d $classes; continue; fi
    dir=$t/aar-res/$name
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d $dir 2>/dev/null || true
    for jar in $dir/classes.jar $dir/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $classes; done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1)")
    [ -d $dir/res ] && overlays+=(-S $dir/res)
  done
done
# aapt v1 reads neither the <id name=..> shorthand nor android:lStar (API 31).
find $t/aar-res -name '*.xml' -path '*/res/*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e '/<attr name="android:lStar"/d' -e 's/android:lStar="[^"]*"//g' {} +
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${overlays[@]}" -I "$framework_res" -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
