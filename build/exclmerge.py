#!/usr/bin/env python3
# git merge driver for build/excluded-sources.txt: a line stays only if neither side deleted it; additions of both sides are kept.
import sys
base, ours, theirs = (open(p).read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
out = [l for l in ours if (l in t or l not in b)]
seen = set(out)
out += [l for l in theirs if l not in b and l not in seen]
open(sys.argv[2], 'w').write('\n'.join(out) + '\n')
