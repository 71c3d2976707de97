#!/usr/bin/env bash
# Maven runs this at generate-sources, after target/aars.txt lists the AARs in resolution order.
# It unpacks each AAR's classes into target/classes (Maven puts no AAR on a class path) and
# compiles src/main/res with the AARs' resources through Debian's aapt. The app's resources keep
# the ids that src/main/java/com/tortetro/app/R.java gives them: a first aapt pass finds which of
# them res defines, and target/public/values/public.xml pins those for the second pass.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/public $t/r0 $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/public/values $t/r0 $t/generated-sources/r
res=() pkgs=() n=0
for a in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aar/$((n++))
  unzip -qo "$a" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  [ -d $d/res ] || continue
  find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find $d/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S $d/res)
  [ -f $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt_package() {
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw "$@" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
}
aapt_package -S src/main/res -J $t/r0
{
  echo '<resources>'
  awk 'FNR == 1 { f++ }
    match($0, /class [a-z]+/) { c = substr($0, RSTART + 6, RLENGTH - 6) }
    match($0, /int [A-Za-z0-9_]+ *= *[0-9]+/) {
      split(substr($0, RSTART + 4, RLENGTH - 4), a, / *= */)
      if (f == 1) { defined[c " " a[1]] = 1; next }
      if (!defined[c " " a[1]]) next
      name = a[1]; if (c == "style") gsub(/_/, ".", name)
      if (c == "id") printf "<item type=\"id\" name=\"%s\"/>\n", name
      printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", c, name, a[2]
    }' $t/r0/com/tortetro/app/R.java src/main/java/com/tortetro/app/R.java
  echo '</resources>'
} > $t/public/values/public.xml
aapt_package -S $t/public -S src/main/res -J $t/generated-sources/r -F $t/tortetro.ap_
rm $t/generated-sources/r/com/tortetro/app/R.java
