#!/usr/bin/env bash
# Compiles the Kotlin sources (with the Java ones given for resolution) by kotlin-compiler-embeddable
# 1.7.21 and its android-extensions plugin, then puts the classes beside the AAR classes for javac.
# kotlinc leaves its own output folder off the class path, hence the separate folder.
# $1: the class path of the main dependencies.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
out="$T/kotlin-classes"
rm -rf "$out"
java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 1.8 \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
  -Xplugin="$T/kotlinc-plugin/kotlin-android-extensions-1.7.21.jar" \
  -P plugin:org.jetbrains.kotlin.android:package=com.ixnovio.paulconroy.recodex \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -cp "$T/classes:$1" -d "$out" src/main/java stubs "$T/generated-sources/r"
cp -r "$out"/. "$T/classes"/
