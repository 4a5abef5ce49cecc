#!/bin/bash
# Build prep (run by Maven in initialize): fetches tools/libs.txt, puts the libraries' classes on the class
# path (target/classes, target/test-classes) and makes R classes and resources.ap_ with aapt.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target; L=$T/libs; A=$T/aar
mkdir -p $T/classes $T/test-classes
if [ ! -f $L/done ] || [ tools/libs.txt -nt $L/done ]; then
  rm -rf $L $A $T/classes $T/test-classes; mkdir -p $L $T/classes $T/test-classes
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
    s=compile
    while read -r g v as; do
      [ "$g" = "[test]" ] && s=test && continue
      for a in $as; do t=jar; [ "${a%@}" != "$a" ] && t=aar a=${a%@}
        echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><scope>$s</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
      done
    done < <(grep -v '^#' tools/libs.txt | grep .)
    echo '</dependencies></project>'; } > $L/pom.xml
  mvn -q -B -Dstyle.color=never -f $L/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
    -Dmdep.prependGroupId=true -Dmdep.useSubDirectoryPerScope=true -DoutputDirectory=$L
  for f in $L/*/*.aar; do d=$A/$(basename $f .aar); mkdir -p $d; (cd $d && unzip -qo $f); done
  for r in $A/*/res; do
    find $r -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    grep -rlE '<id name=|android:lStar' $r | xargs -r sed -i -E 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g;
      s#<id name=("[^"]*")></id>#<item type="id" name=\1/>#g; s#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g'
  done
  touch $L/done
fi
# unzip classes into an output folder once per clean (services files are joined)
put() { # scope dest
  [ -f $2/.libs ] && return 0
  for j in $L/$1/*.jar $(for f in $L/$1/*.aar; do ls $A/$(basename $f .aar)/{classes.jar,libs/*.jar} 2>/dev/null; done); do
    unzip -qqo $j -x 'META-INF/services/*' 'module-info.class' 'META-INF/versions/*' -d $2 2>/dev/null
    for s in $(unzip -Z1 $j 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
      mkdir -p $2/META-INF/services; unzip -p $j $s >> $2/$s; echo >> $2/$s
    done
  done
  touch $2/.libs
}
put compile $T/classes; put test $T/test-classes
# resources: the app first, then each library with resources; R for core.common (custom), features, libraries
S=""; P=com.zalvomex.feature.main:com.zalvomex.feature.multi
for d in $A/*; do
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
rm -rf $T/r; mkdir -p $T/r/src $T/r/classes
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.zalvomex.core.common \
  --extra-packages $P -J $T/r/src -F $T/resources.ap_
javac -nowarn -d $T/r/classes $(find $T/r/src -name R.java)
cp -r $T/r/classes/. $T/classes/
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.zalvomex.core.common\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml $PWD/src/main/assets > $T/test-classes/com/android/tools/test_config.properties
