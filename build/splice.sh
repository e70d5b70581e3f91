#!/bin/bash
set -e
g=${1:-build/gen}
sed -e "/<!--GEN:DEPS-->/r $g/deps-dependencies.xml" -e "s#<!--GEN:PACKAGES-->#$(cat $g/deps-packages.txt | tr -d '\n')#" app/pom.template.xml > app/pom.xml
sed -e "/<!--GEN:AARDEPS-->/r $g/deps-aar-dependencies.xml" -e "/<!--GEN:UNZIP-->/r $g/deps-unzip.xml" aars/pom.template.xml > aars/pom.xml
