#!/usr/bin/env python3
"""Writes a plain placeholder image: python3 build/placeholder.py OUT.png RRGGBB [WIDTH [HEIGHT]] (one solid colour)."""
import struct, sys, zlib

out, colour = sys.argv[1], sys.argv[2]
w = int(sys.argv[3]) if len(sys.argv) > 3 else 48
h = int(sys.argv[4]) if len(sys.argv) > 4 else w
rgb = bytes.fromhex(colour)
raw = b"".join(b"\0" + rgb * w for _ in range(h))


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)


with open(out, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
