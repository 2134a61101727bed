# Builds the placeholder sounds (src/main/res/raw) and the puzzle database
# (src/main/assets/dbchristmasballs). Run from the project folder: python3 tools/puzzles_and_sounds.py
import math, os, sqlite3, struct, wave

RAW = "src/main/res/raw/"
BD = "src/main/assets/dbchristmasballs"

# one short tone per sound, each its own pitch; music is a few notes
os.makedirs(RAW, exist_ok=True)
sons = ["bubblepop", "wall", "glassbreak", "applause", "bubblepoph", "laser", "coins", "elevador",
        "slowelev", "scorebonus", "endgame", "bomb", "santa", "aguia", "ovo"]
notas = {n: [220 * 2 ** (i / 6.0)] for i, n in enumerate(sons)}
notas["music"] = [262, 330, 392, 523, 392, 330]
for nome, freqs in notas.items():
    with wave.open(RAW + nome + ".wav", "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(11025)
        dados = b""
        for f in freqs:
            n = int(11025 * 0.15)
            dados += b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * f * t / 11025) * (1 - t / n))) for t in range(n))
        w.writeframes(dados)

# puzzle pack: 10 levels numbered 0..9 as the level editor saves them; 40 rows of 10 cells, a digit
# the ball colour (0 empty), a letter the special of the next cell (A=x2, E=slow, G=coin, I=bomb);
# odd rows hold 9 balls, so their tenth cell stays 0
os.makedirs(os.path.dirname(BD), exist_ok=True)
if os.path.exists(BD):
    os.remove(BD)
bd = sqlite3.connect(BD)
bd.execute("CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US')")
bd.execute("INSERT INTO android_metadata VALUES ('en_US')")
bd.execute("create table blevelpacks (_id integer primary key autoincrement, userid text not null, packname text not null, "
           "title text not null, level integer, datesaved text not null, lines integer, puzzledata text not null)")
for nivel in range(10):
    ncores, nlinhas = 3 + nivel // 2, 5 + nivel // 2
    especiais = {(0, nivel): "A", (1, 4): "G" if nivel >= 2 else "", (2, 5): "I" if nivel >= 4 else "", (3, 2): "E" if nivel >= 6 else ""}
    dados = ""
    for l in range(40):
        for c in range(10):
            cor = 0
            if l < nlinhas and not (l % 2 == 1 and c == 9):
                cor = (c // 2 + (l // 2) * 2 + nivel) % ncores + 1 + nivel % 3
                dados += especiais.get((l, c), "")
            dados += str(cor)
    bd.execute("insert into blevelpacks (userid, packname, title, level, datesaved, lines, puzzledata) values (?, ?, ?, ?, ?, ?, ?)",
               ("_autor", "_originalpack", str(nivel), nivel, "25042011", 10, dados))
bd.execute("PRAGMA user_version = 1")
bd.commit()
bd.close()
