#!/usr/bin/env bash
# Starts the backend stand-in alone on loopback ports: bash stubs/server/run.sh [apiPort [ossPort]]
set -euo pipefail
cd "$(dirname "$0")"
out=$(mktemp -d)
javac -encoding UTF-8 -d "$out" $(find src -name '*.java')
exec java -cp "$out" backend.BackendServer "$@"
