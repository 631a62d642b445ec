# Stand-in for the mini-program project's compiler (see README), run by stubs/cmd with sh:
# copies src/ to dist/ and writes its log to build-result.txt, with a line "error" when it fails.
{
  echo "build start"
  rm -rf dist && cp -r src dist && echo "build success" || echo "build error: copying src to dist failed"
} > build-result.txt 2>&1
