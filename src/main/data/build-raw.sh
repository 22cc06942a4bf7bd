#!/bin/sh
# Rebuilds src/main/res/raw/data_android (zip: edu_9893.s3db) and src/main/res/raw/media
# (zip: pic/ and sound/) from edu_9893.sql and the files under media/. Needs sqlite3 and zip.
set -eu
cd "$(dirname "$0")"
raw=../res/raw
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

sqlite3 "$tmp/edu_9893.s3db" < edu_9893.sql
# start_page / end_page of the app key must equal the picture and sound counts.
pics=$(ls media/pic | wc -l)
sounds=$(ls media/sound | wc -l)
counts=$(sqlite3 "$tmp/edu_9893.s3db" "select start_page || ' ' || end_page from app_key")
[ "$counts" = "$pics $sounds" ] || { echo "app_key start_page/end_page ($counts) != files ($pics $sounds)" >&2; exit 1; }

# Fixed file times and no extra fields, so the same input gives the same archives.
cp -r media "$tmp/media"
find "$tmp" -exec touch -t 202001010000 {} +
mkdir -p "$raw"
rm -f "$raw/data_android" "$raw/media"
(cd "$tmp" && zip -qX data.zip edu_9893.s3db && cd media && zip -qX ../media.zip pic/ pic/* sound/ sound/*)
cp "$tmp/data.zip" "$raw/data_android"
cp "$tmp/media.zip" "$raw/media"
echo "built $raw/data_android and $raw/media"
