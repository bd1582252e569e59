#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = ${project.basedir}), after
# maven-dependency-plugin has copied every AAR file into target/aar/{main,test}/.
#  1. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  2. links app res + all AAR res with Debian's aapt (v1) against API-29 framework-res:
#     -> target/generated-sources/r/**/R.java (app package + every library package), R2.java for ButterKnife
#     -> target/resources.ap_ (resources.arsc + compiled XML + manifest + assets) for Robolectric
set -euo pipefail
APP_PKG=$1
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -f "$a" ] || continue
  [ -d "${a%.aar}" ] && [ "${a%.aar}" -nt "$a" ] || { rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; }
done
unzip_aar_classes() { # $1 = unpacked AAR dir, $2 = destination
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
# aapt v1 can't read some aapt2-era syntax of newer AARs: rewrite it (idempotent)
#   <id name="x"/> (lifecycle>=2.3, activity>=1.2, savedstate>=1.1) -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/> inside declare-styleable (constraintlayout 2.x) -> "already defined"
#   <dimen name="x">30%</dimen> (material 1.6) -> "Fraction types not allowed" -> <item type="dimen">
sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
       -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
       -e 's#<attr name="android:lStar"/>##g' \
       -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
       $T/aar/main/*/res/values/values.xml
#   android:lStar (API 31, core>=1.7) is not in API-29 framework-res: dropped here, R field aliased below
#   res/*-v31 etc. reference API-30+ framework resources (@android:color/system_*) absent from API-29 framework-res
rm -rf $T/aar/main/*/res/*-v3[0-9]
#   forward references "@id/x" to an id declared later in the same layout (material >=1.3) -> "@+id/x"
find $T/aar/main/*/res -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +

for d in $T/aar/main/*/; do unzip_aar_classes "$d" $T/classes; done
for d in $T/aar/test/*/; do unzip_aar_classes "$d" $T/test-classes; done

RES=() PKGS=()
for d in $T/aar/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

rm -rf $T/generated-sources/r/* $T/resources.ap_
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_

# core>=1.7 code reads R.styleable.ColorStateListItem_android_lStar: alias it to app:lStar's index
find $T/generated-sources/r -name R.java -exec sed -i \
  's/^\( *public static final int ColorStateListItem_lStar *= *\([0-9]*\);\)/\1\n    public static final int ColorStateListItem_android_lStar=\2;/' {} +

# ButterKnife's R2 = copy of the app's R (same ids)
RDIR=$T/generated-sources/r/${APP_PKG//.//}
sed -e 's/public final class R {/public final class R2 {/' "$RDIR/R.java" > "$RDIR/R2.java"
