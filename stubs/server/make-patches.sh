#!/usr/bin/env bash
# The hot patches that the stand-in serves: each folder data/patches/NAME beside this script becomes the archive
# OUTDIR/NAME.patch, signed with the app's release key (tools/sign.sh KEYDIR) as a patch for the app's build is;
# it is made again when its folder or the key is newer.
set -euo pipefail
out="${1:?usage: make-patches.sh OUTDIR KEYDIR}"
keys="${2:?usage: make-patches.sh OUTDIR KEYDIR}"
here="$(cd "$(dirname "$0")" && pwd)"
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
mkdir -p "$out"
for src in "$here"/data/patches/*/; do
  patch="$out/$(basename "$src").patch"
  if [ -s "$patch" ] && [ -s "$keys/release.p12" ] && [ -z "$(find "$src" "$keys/release.p12" -newer "$patch")" ]; then
    continue
  fi
  rm -f "$patch"
  "$JAR" --create --no-manifest --file "$patch" -C "$src" .
  bash "$here/../../tools/sign.sh" "$keys" "$patch"
done
