#!/usr/bin/env bash
# Starts the app as a driver would see it: the server replacement (stubs/server) as its own process
# on this machine, then the app under Robolectric, its host here, from its launcher. Prints the
# screen the app ends on and writes it to target/app-start.png.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/test-classes:$(cat target/classpath.txt)" stubserver.StubServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B surefire:test -Dtest=AppStart -Dapp.jvm.args="-Dvehicleapp.host=http://127.0.0.1:$port/"
