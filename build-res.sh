#!/usr/bin/env bash
# Android resource step of the Maven build; exec-maven-plugin runs it in generate-sources.
#   $1 = project basedir   $2 = target dir   $3 = app package
# Input : target/aar-classpath.txt, target/aar-test-classpath.txt (maven-dependency-plugin build-classpath)
# Output: target/classes/**            classes.jar (+ libs/*.jar) of every compile/runtime aar
#         target/test-classes/**       classes of test-only aars (androidx.test:monitor ...)
#         target/generated-sources/r   R.java for the app and for every library package
#         target/resources.ap_         compiled resources + manifest (what Robolectric loads)
#         target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# Needs : apt-get install -y aapt android-framework-res   (Debian aapt 1:10.0.0, framework API 29)
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "build-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }
# R_MODE=stubs (default): aapt writes the app R; each library package gets an R whose nested classes
#   extend the app's (the JVM resolves inherited static fields) -> javac compiles 1 big R, not 40.
# R_MODE=full: aapt --extra-packages writes a full copy of R for every library package.
R_MODE=${R_MODE:-stubs}

AARS=$T/aars; GEN=$T/generated-sources/r; ASSETS=$T/merged-assets
rm -rf "$AARS" "$GEN" "$ASSETS"; mkdir -p "$AARS" "$GEN" "$ASSETS" "$T/classes" "$T/test-classes"

unjar() {  # $1 jar, $2 dest dir
  unzip -qo "$1" -d "$2"; rm -f "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
}

# aapt2-era library res that aapt 1 rejects. Every rewrite keeps the meaning:
#   res/*-v30 .. -v99 dirs                      dropped: they use framework symbols newer than API 29
#   <id name="x"/>                              -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/>        -> <attr name="android:x"/>   (aapt1: "already defined")
#   <dimen name="x">30%</dimen>                 -> <item name="x" type="dimen" format="fraction">30%</item>
#   <attr name="android:lStar"/> in a styleable  dropped (API 31 attr; R field aliased after aapt, below)
#   "@id/x" in layouts etc.                     -> "@+id/x"  (aapt1 rejects forward references)
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
       -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -print0 | xargs -0 -r rm -rf
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e '/<attr name="android:lStar"\/>/d'
  find "$1" -name '*.xml' -type f ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  # aapt2 <macro name="x">value</macro> (material >= 1.8): inline every @macro/x, drop the macros
  grep -rq '<macro ' "$1" || return 0
  perl -e '
    my $dir = shift; my %m; my @files = split /\n/, `find "$dir" -name "*.xml" -type f`;
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
      while ($t =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/sg) { $m{$1} = $2; } }
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>[ \t]*\n?//sg;
      for (1..5) { $t =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"/ge; }
      if ($t ne $o) { open $h, ">", $f or die; print $h $t; close $h; } }
  ' "$1"
}

RES_ARGS=(-S "$BASE/src/main/res")   # app res first: on a clash the first -S wins
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"   # the app's own assets first
PKGS=()
add_lib() {   # $1 = dir holding AndroidManifest.xml and maybe res/, assets/
  local pkg
  pkg=$(tr '\n' ' ' < "$1/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  if [ -d "$1/res" ] && [ -n "$(ls -A "$1/res")" ]; then RES_ARGS+=(-S "$1/res"); fi
  if [ -d "$1/assets" ] && [ -n "$(ls -A "$1/assets")" ]; then cp -rn "$1/assets/." "$ASSETS/"; fi
}

# aars in Maven classpath order (declared order, dependents before their dependencies)
IFS=: read -r -a AAR_FILES < "$T/aar-classpath.txt" || true
for f in "${AAR_FILES[@]}"; do
  [ -f "$f" ] || continue
  d=$AARS/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  sanitize_res "$d/res"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/classes"; done
  add_lib "$d"
done

# test-only aars (androidx.test:monitor, espresso-idling-resource from robolectric): classes only
IFS=: read -r -a TEST_AARS < "$T/aar-test-classpath.txt" || true
for f in "${TEST_AARS[@]}"; do
  [ -f "$f" ] || continue
  case ":$(cat "$T/aar-classpath.txt"):" in *":$f:"*) continue;; esac
  d=$AARS/test/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/test-classes"; done
done

PKG_LIST=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)
echo "build-res.sh: ${#AAR_FILES[@]} aars, $(( ${#RES_ARGS[@]} / 2 )) res dirs, R_MODE=$R_MODE, library packages: $PKG_LIST"
EXTRA=(); [ "$R_MODE" = full ] && EXTRA=(--extra-packages "$PKG_LIST")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  -I "$FW" \
  -J "$GEN" "${EXTRA[@]}" \
  -F "$T/resources.ap_"

# androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar; the attr was dropped above,
# so alias that field to app:lStar (same meaning, app namespace)
grep -rl 'int ColorStateListItem_lStar = ' "$GEN" | xargs -r sed -i -E \
  's#^([[:space:]]*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'

if [ "$R_MODE" = stubs ]; then
  APP_R=$GEN/${APP_PKG//.//}/R.java
  sed -i -E 's#^(    public static) final (class [a-z]+ \{)#\1 \2#' "$APP_R"   # nested classes: not final
  TYPES=$(sed -n -E 's#^    public static class ([a-z]+) \{.*#\1#p' "$APP_R")
  IFS=: read -r -a PK <<< "$PKG_LIST"
  for pkg in "${PK[@]}"; do
    mkdir -p "$GEN/${pkg//.//}"
    { echo "package $pkg;"; echo "/** Generated by build-res.sh: same ids as $APP_PKG.R (one merged resource table). */"
      echo "public final class R {"; echo "    private R() {}"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"; } > "$GEN/${pkg//.//}/R.java"
  done
fi

# Robolectric (binary resources mode) finds the app through this file on the test classpath
P=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$P"
cat > "$P/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
