#!/bin/bash
# usage: versions.sh group:artifact ...   -> prints the versions the registry lists (via mvn, maven-metadata)
R=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}
for ga in "$@"; do
  ( mvn -B -q -Dmaven.repo.local=$R dependency:get -Dartifact=$ga:LATEST:pom -Dtransitive=false >/dev/null 2>&1
    f=$R/$(echo ${ga%%:*} | tr . /)/${ga##*:}/maven-metadata-central.xml
    if [ -f $f ]; then echo "$ga: $(grep -o '<version>[^<]*' $f | sed 's/<version>//' | tr '\n' ' ')"; else echo "$ga: NONE"; fi ) &
  while [ $(jobs -r | wc -l) -ge 8 ]; do sleep 0.2; done
done; wait
