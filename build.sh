#!/bin/bash
# One command on a clean checkout:  ./build.sh [mvn goals...]   (default: test)
# MAVEN_REPO_LOCAL=/some/dir ./build.sh   uses that local repository instead of ~/.m2/repository.
set -euo pipefail
cd "$(dirname "$0")"
python3 tools/android_deps.py install   # AAR classes -> local repo, AAR res -> target/aar
tools/build-res.sh                      # aapt2: R.java + resources.ap_ + test_config.properties
python3 tools/stage-sources.py          # the sources that compile (less build-excludes.txt)
exec mvn -B ${MAVEN_REPO_LOCAL:+-Dmaven.repo.local=$MAVEN_REPO_LOCAL} "${@:-test}"
