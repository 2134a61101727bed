// Draws the placeholder images of src/main/res/drawable-xhdpi (one plain shape each, a word on
// the buttons). Sizes are for a 640 px (320 dp) wide screen at xhdpi.
// Run from the project folder: java -Djava.awt.headless=true tools/PlaceholderArt.java
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class PlaceholderArt
{
	static final String DIR = "src/main/res/drawable-xhdpi/";
	static final int BOLA = 0, BADGE = 1, BOTAO = 2, RECT = 3, OVAL = 4, ARO = 5;

	public static void main(String[] a) throws Exception
	{
		new File(DIR).mkdirs();
		// balls: each colour its own hue
		String[] bolas = {"bolavermelha", "bolaamarela", "bolaazulc", "bolaazule", "bolarosa", "bolaverde", "bolaroxa", "bolabranca", "bolalaranja"};
		int[] cores = {0xE02020, 0xF0D020, 0x40C8F0, 0x2040C0, 0xF070C0, 0x30B040, 0x8030C0, 0xF4F4F4, 0xF08020};
		for (int i = 0; i < bolas.length; i++)
			img(bolas[i], 64, 64, BOLA, cores[i], "");
		// specials drawn over a ball (a badge, so the ball's colour shows around it)
		img("b2x", 64, 64, BADGE, 0x000000, "x2");
		img("b3x", 64, 64, BADGE, 0x000000, "x3");
		img("b4x", 64, 64, BADGE, 0x000000, "x4");
		img("b5x", 64, 64, BADGE, 0x000000, "x5");
		img("bslow", 64, 64, BADGE, 0x1030A0, "Slow");
		img("barrow", 64, 64, BADGE, 0x107020, "Up");
		img("bsmoney", 64, 64, BADGE, 0xA07800, "$");
		img("bolalimpa", 64, 64, ARO, 0x404040, "Multi");
		// specials that stand alone
		img("bolamulti", 64, 64, BOLA, 0x505050, "Multi");
		img("bsbomb", 64, 64, BOLA, 0x101010, "Bomb");
		img("bsbubble", 64, 64, BOLA, 0x80A0E0F8, "Bubble");
		img("bsrock", 64, 64, RECT, 0x787060, "Rock");
		img("bslaser", 64, 64, RECT, 0xC00060, "Laser");
		img("egg", 64, 64, OVAL, 0xE8D8A8, "Egg");
		img("bsprenda", 64, 64, RECT, 0x20A060, "Gift");
		// scenery
		img("space_time", 640, 1066, RECT, 0x0A1838, "");
		img("helpscreen", 640, 1066, RECT, 0x183060, "Help\n\nAim and tap to shoot.\nThree or more balls\nof one colour pop.\nClear the board\nto pass the level.\n\nTap to go back.");
		img("basebubbles", 640, 120, RECT, 0x303030, "");
		img("basedesloc", 280, 120, RECT, 0x806040, "");
		img("fundobasedesloc", 280, 120, RECT, 0x403020, "");
		img("suportebubbles", 640, 40, RECT, 0x8B5A2B, "");
		img("barrasuportebubbles", 16, 1066, RECT, 0xC8B090, "");
		img("menubarra", 24, 800, RECT, 0xC8B090, "");
		img("sign", 600, 880, RECT, 0x5A3A1A, "");
		img("tit", 560, 140, OVAL, 0xB01818, "Christmas Balls");
		img("nuvem1", 320, 140, OVAL, 0xE8F0FF, "");
		img("nuvem2", 200, 88, OVAL, 0xE8F0FF, "");
		img("snowsmall", 12, 12, OVAL, 0xFFFFFF, "");
		img("snowmed", 20, 20, OVAL, 0xFFFFFF, "");
		img("snowbig", 28, 28, OVAL, 0xFFFFFF, "");
		img("coin", 48, 48, OVAL, 0xFFC800, "");
		img("mao", 96, 96, OVAL, 0xF0C090, "Tap");
		img("estrelag", 96, 96, -1, 0xFFD700, "");
		img("estrelagv", 96, 96, -1, 0x606060, "");
		// bird: 13 frames in one row
		BufferedImage p = new BufferedImage(13 * 80, 56, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = p.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(0x6A3A1A));
		for (int f = 0; f < 13; f++)
			g.fillOval(f * 80 + 4, 12, 72, 32);
		ImageIO.write(p, "png", new File(DIR + "passaro.png"));
		// main menu and scores menu bars
		String[] menu = {"menuop1", "Classic", "menuop2", "Puzzle", "menuop3", "Scores", "menuop4", "Help", "menuop6", "Exit",
			"menuscoresop1", "Top Scores", "menuscoresop2", "Submit Score", "menuscoresop3", "Leaderboards", "menuscoresop4", "Profile", "menuscoresop5", "Back"};
		for (int i = 0; i < menu.length; i += 2)
			img(menu[i], 440, 100, BOTAO, i < 10 ? 0x1E7A2E : 0x1E4A9A, menu[i + 1]);
		// wide buttons (all the size of opselectlevel)
		String[] largos = {"opselectlevel", "Select Level", "0x2050B0", "opcontinuegame", "Continue", "0x208030", "opnewgame", "New Game", "0xC06010",
			"opeasy", "Easy", "0x208030", "opmedium", "Medium", "0xC06010", "ophard", "Hard", "0xB01818"};
		for (int i = 0; i < largos.length; i += 3)
			img(largos[i], 400, 96, BOTAO, Integer.decode(largos[i + 2]), largos[i + 1]);
		// square buttons
		String[] quadrados = {"oprepeatgame", "Retry", "0xC06010", "opnextgame", "Next", "0x208030", "opexitgame", "Menu", "0x2050B0",
			"buynext", "Buy\nNext", "0x8030A0", "opmorecoins", "More\nCoins", "0xA07800", "opbuynow", "Buy\nNow", "0x8030A0",
			"morecoins", "Coins", "0xA07800", "buyapp", "Buy\nApp", "0x8030A0"};
		for (int i = 0; i < quadrados.length; i += 3)
			img(quadrados[i], 128, 128, BOTAO, Integer.decode(quadrados[i + 2]), quadrados[i + 1]);
		// on/off icons: on green, off dark grey
		String[] onoff = {"sound", "Sound", "music", "Music", "blind", "Blind"};
		for (int i = 0; i < onoff.length; i += 2)
		{
			img(onoff[i] + "on", 96, 96, BOLA, 0x20A040, onoff[i + 1] + "\nOn");
			img(onoff[i] + "off", 96, 96, BOLA, 0x505050, onoff[i + 1] + "\nOff");
		}
		img("gplay", 80, 80, BOTAO, 0x208030, "Play");
		img("gpause", 80, 80, BOTAO, 0xC06010, "Pause");
		img("ganterior", 96, 96, BOTAO, 0x2050B0, "Prev");
		img("gseguinte", 96, 96, BOTAO, 0x2050B0, "Next");
		// level editor
		img("savelv", 64, 64, BOTAO, 0x208030, "Save");
		img("loadlv", 64, 64, BOTAO, 0x2050B0, "Load");
		img("btnplay", 64, 64, BOTAO, 0xC06010, "Play");
		String[] tools = {"toolundo", "Undo", "toolcopy", "Copy", "toolpaste", "Paste", "toolclonen", "Clone", "toolclonei", "Clone\nInv",
			"toolfliphorizontally", "Flip\nH", "toolflipvertically", "Flip\nV", "toolcolors", "Color", "toolgoup", "Up", "toolgodown", "Down",
			"toolfirst", "First", "toolprevious", "Prev", "toolnext", "Next", "toollast", "Last", "tooldown", "Move\nDown", "toolup", "Move\nUp",
			"toolpencil", "Draw", "tooleraser", "Erase"};
		for (int i = 0; i < tools.length; i += 2)
			img(tools[i], 64, 64, BOTAO, 0x405060, tools[i + 1]);
	}

	static void img(String nome, int w, int h, int forma, int cor, String texto) throws Exception
	{
		BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = b.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		Color c = new Color(cor, (cor >>> 24) != 0);
		Color texto1 = (c.getRed() * 3 + c.getGreen() * 6 + c.getBlue()) / 10 > 150 ? Color.BLACK : Color.WHITE;
		g.setColor(c);
		Shape s;
		if (forma == BOLA || forma == ARO)
			s = new Ellipse2D.Float(1, 1, w - 2, h - 2);
		else if (forma == OVAL)
			s = new Ellipse2D.Float(w / 16f, 0, w - w / 8f, h);
		else if (forma == BOTAO)
			s = new RoundRectangle2D.Float(1, 1, w - 2, h - 2, h / 3f, h / 3f);
		else if (forma == BADGE)
			s = new RoundRectangle2D.Float(w / 6f, h / 3f, w * 2 / 3f, h / 3f, 8, 8);
		else if (forma == RECT)
			s = new Rectangle(0, 0, w, h);
		else
		{
			Path2D.Float estrela = new Path2D.Float();
			for (int i = 0; i < 10; i++)
			{
				double r = (i % 2 == 0 ? w / 2.0 : w / 5.0), ang = Math.PI * i / 5 - Math.PI / 2;
				if (i == 0)
					estrela.moveTo(w / 2.0 + r * Math.cos(ang), h / 2.0 + r * Math.sin(ang));
				else
					estrela.lineTo(w / 2.0 + r * Math.cos(ang), h / 2.0 + r * Math.sin(ang));
			}
			estrela.closePath();
			s = estrela;
		}
		if (forma == ARO)
		{
			g.setStroke(new BasicStroke(5));
			g.draw(new Ellipse2D.Float(3, 3, w - 6, h - 6));
			texto1 = Color.BLACK;
		}
		else
			g.fill(s);
		if (nome.equals("basedesloc"))
		{
			// a window for the next ball, which the engine draws under the base
			g.setComposite(AlphaComposite.Clear);
			g.fill(new Ellipse2D.Float(55, 39, 72, 72));
			g.setComposite(AlphaComposite.SrcOver);
		}
		if (forma == BOLA || forma == ARO || forma == BOTAO)
		{
			g.setColor(Color.DARK_GRAY);
			g.setStroke(new BasicStroke(2));
			g.draw(s);
		}
		if (nome.endsWith("off"))
		{
			g.setColor(Color.RED);
			g.setStroke(new BasicStroke(6));
			g.drawLine(w / 5, h * 4 / 5, w * 4 / 5, h / 5);
		}
		if (!texto.isEmpty())
		{
			String[] linhas = texto.split("\n");
			int tam = linhas.length > 3 ? 34 : h;
			FontMetrics fm;
			do
			{
				g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, tam--));
				fm = g.getFontMetrics();
			}
			while (fm.getHeight() * linhas.length > (forma == BADGE ? h / 3 + 4 : h * 0.8) || largura(fm, linhas) > w * 0.86);
			int y = (h - fm.getHeight() * linhas.length) / 2 + fm.getAscent();
			for (String l : linhas)
			{
				int x = (w - fm.stringWidth(l)) / 2;
				if (texto1 == Color.WHITE)
				{
					g.setColor(Color.BLACK);
					g.drawString(l, x + 1, y + 1);
				}
				g.setColor(texto1);
				g.drawString(l, x, y);
				y += fm.getHeight();
			}
		}
		ImageIO.write(b, "png", new File(DIR + nome + ".png"));
	}

	static int largura(FontMetrics fm, String[] linhas)
	{
		int m = 0;
		for (String l : linhas)
			m = Math.max(m, fm.stringWidth(l));
		return m;
	}
}
