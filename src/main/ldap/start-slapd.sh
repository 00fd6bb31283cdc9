#!/bin/sh
# Starts the directory of the web application: a slapd on 127.0.0.1:<port> with the schema and
# tree of this folder, its database and pid file in <dir> (made empty first).
#   src/main/ldap/start-slapd.sh <dir> <port>        stop: kill $(cat <dir>/slapd.pid)
set -e
D=$(mkdir -p "$1" && cd "$1" && pwd); PORT=${2:-3890}
L=$(cd "$(dirname "$0")" && pwd)
SBIN=$(dirname "$(command -v slapd || echo /usr/sbin/slapd)")
[ -f "$D/slapd.pid" ] && kill "$(cat "$D/slapd.pid")" 2>/dev/null && sleep 1
rm -rf "$D/db"; mkdir -p "$D/db/security"
sed -e "s|@DIR@|$D|g" -e "s|@LDAP@|$L|g" "$L/slapd.conf" > "$D/slapd.conf"
"$SBIN/slapadd" -q -f "$D/slapd.conf" -l "$L/tree.ldif"
"$SBIN/slapadd" -q -f "$D/slapd.conf" -b "cn=Security" -l "$L/security.ldif"
"$SBIN/slapd" -f "$D/slapd.conf" -h "ldap://127.0.0.1:$PORT/"
for i in 1 2 3 4 5 6 7 8 9 10; do [ -f "$D/slapd.pid" ] && break; sleep 0.5; done
echo "slapd on ldap://127.0.0.1:$PORT/ (pid $(cat "$D/slapd.pid"))"
