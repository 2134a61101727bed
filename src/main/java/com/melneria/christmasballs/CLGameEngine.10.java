package com.melneria.christmasballs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the game's dialog screens (level select, level complete, difficulty, start and quit). It
 * also registers their tap areas with toquesecran by numeric type.
 */
public class CLGameEngine {
    public boolean InfoNovoRecordeNivel;
    public long InfoPontosAcumulados;
    public long InfoPontosNivel;
    private int NumNiveisPack;
    private int NumNiveisVersao;
    long NumNivelPassarNivel;
    public CLBitmapsJogo bmp;
    private boolean iniciarnovoecran;
    long pontosbonus;
    float scale;
    private int tamscreenx;
    private int tamscreeny;
    float gdeslocym = 0.0F;
    int COR_TITULO_VERDE = Color.argb(255, 35, 184, 1);
    int COR_TITULO_AZUL = Color.argb(255, 7, 145, 254);
    int COR_TITULO_SOMBRA = Color.argb(255, 109, 109, 109);
    int COR_TEXTO_CAIXA = Color.argb(255, 90, 90, 90);
    int divisorsombra = 15;
    int numlevelselect = 1;
    Boolean SelectLevelsOn = true;
    Boolean carregarselectinicial = true;
    long totalpontos = 0L;
    int sombra = 0;
    ClToqueEcran toquesecran = null;
    int NivelDificuldade = 2;
    int moedasjogo = 3;
    /**
     * Base touch type for the nine level-select tiles, which occupy 38 to 46.
     */
    int BTN_SELECTQINICIAL = 38;
    int TipoDeJogo = 2;
    public long pontosjogo = 0L;
    public long pontosnivel = 0L;
    public long pontosacumulados = 0L;
    Boolean CarregarNiveisSelect = true;
    private int[] numlinssselect;
    private Bitmap[] BolasPequenas;
    private int tamxbotoesselect;

    // **************************************** FUNCOES RELAIVAS AS CAIXAS DE DIALOGO ###########
    public void SelectLevelBox(Canvas canvas) {

        // Runs once, on the first draw. It loads the first page of levels and, for a level pack,
        // counts how many levels it holds.
        if (carregarselectinicial) {
            CarregarNiveisSelect(1);
            carregarselectinicial = false;
            if (TipoDeJogo == 2) { // pack de niveis
                NumNiveisVersao = ContarNiveisPack();
            }
        }

        float tamx = tamscreenx;
        Paint painttxt = new Paint();
        painttxt.setStyle(Paint.Style.STROKE);
        painttxt.setAntiAlias(true);
        painttxt.setColor(Color.WHITE);

        // The three columns share 90% of the screen width. At 720 px wide each square is 216 px
        // and the grid starts at 360 - 324 = 36.
        float dimensaoquadradosx = (float) ((tamx * 0.9) / 3.0);
        float dimensaoquadradosy = dimensaoquadradosx;
        float posxbasecaixa = (float) ((tamscreenx / 2) - (dimensaoquadradosx * 1.5));
        float posytopocaixa = (float) ((tamscreeny / 2) - (dimensaoquadradosy * 1.5));
        int tamtitle = (int) (42 * scale);
        int tamtxttitle = ObterHeightTexto("Start Game", tamtitle);
        int tamtituloidlv = ObterHeightTexto("Best Score", (int) (13 * scale));
        int tamscore = ObterHeightTexto("000000000", (int) (18 * scale));
        // Tiles are taller than wide by one caption line, leaving room for the "Best Score" text
        // at the bottom.
        dimensaoquadradosy += tamtituloidlv;
        // The grid starts below the title and the total score line, plus a scaled 24 px gap.
        float posybasecaixa = tamtxttitle + tamscore + 24 * scale;

        DesenharCaixaMensagem(0, 0, tamscreenx, tamscreeny, Color.argb(255, 22, 22, 22), Color.WHITE, 200, canvas, false); // Fundo caixa


        ImprimirTextoNeon("Select Level", Color.YELLOW , (int) (10 * scale), tamtitle, Color.CYAN, canvas);

        ImprimirTexto("Total Score: " + totalpontos, Color.YELLOW, (int) (16 * scale + tamtxttitle), (int) (18 * scale), Color.WHITE, canvas);

        int posyend = 0;
        int contlevel = 0;
        // BolasPequenas must hold at least two bitmaps. Index 1 supplies the small ball size used
        // to place the previews.
        int tampecapequena = BolasPequenas[1].getWidth();
        int nivselectacac = numlevelselect;
        int lockedlevel = 0;


        for (int yyy = 0; yyy < 3; yyy++) {
            for (int ccc = 0; ccc < 3; ccc++) {
                int posxini = (int) (ccc * dimensaoquadradosx + posxbasecaixa);
                int posyini = (int) (yyy * dimensaoquadradosy + posybasecaixa);
                int posxend = (int) (posxini + dimensaoquadradosx);
                posyend = (int) (posyini + dimensaoquadradosy);
                long scoreac = NObterPontosJogoNivel(TipoDeJogo, nivselectacac, NivelDificuldade);

                int estrelasnivel = NObterEstrelasJogoNivel(TipoDeJogo, nivselectacac, NivelDificuldade);
                // Once a level past the first reports -2, the flag stays set for the rest of this
                // page, so every later tile is drawn locked even if it has its own score.
                if (scoreac == -2 && nivselectacac > 1) {
                    lockedlevel = 1;
                }

                painttxt.setStyle(Paint.Style.STROKE);
                painttxt.setAntiAlias(true);
                painttxt.setColor(Color.WHITE);
                painttxt.setAlpha(150);

                canvas.drawRect(posxini, posyini, posxend, posyend, painttxt);
                // Each tile owns touch type BTN_SELECTQINICIAL + contlevel, 38 to 46 for the nine
                // tiles. A locked tile only disables an area that already exists and never removes
                // it, so the same type can be re-enabled on a later page.
                int idarea = toquesecran.AreaExistePorTipo(BTN_SELECTQINICIAL + contlevel);
                if (lockedlevel == 0) {
                    if (idarea == -1) {
                        toquesecran.AdicArea(true, posxini, posyini, posxend, posyend, BTN_SELECTQINICIAL + contlevel, 0, 0);
                    } else {
                        toquesecran.EstadoArea(idarea, true);
                    }
                } else {
                    if (idarea != -1) {
                        toquesecran.EstadoArea(idarea, false);
                    }
                }
                // The tile preview is treated as ten small balls wide and centred in the tile.
                // With a 216 px tile and 20 px balls it starts 8 px in from the left edge.
                int posxinip = (((posxend - posxini) / 2) + posxini) - ((tampecapequena * 10) / 2);
                // numlinssselect is read at indexes 0 to 8 here, so it must hold at least nine
                // entries. The preview is centred vertically by its row count times the small ball
                // size.
                int posyicone = (((posyend - posyini) / 2) + posyini) - ((numlinssselect[contlevel] * tampecapequena) / 2);
                int posyinip = posyini + tamtituloidlv;
                boolean bloqueado = true;
                // A tile is playable when it is within the pack, or when mode 1 has a recorded
                // score, and no earlier tile on this page latched the lock.
                if ((nivselectacac <= NumNiveisPack || (scoreac != -2 && TipoDeJogo == 1)) && lockedlevel == 0) {
                    bloqueado = false;
                    // Desenha os blocos no micro dispareiro do nivel
                    ImprimirMicroimagemNivel(contlevel, posxinip, posyinip, canvas);
                    ImprimirTexto("" + nivselectacac, (int) (posxini + 3 * scale), (int) (posyini + 3 * scale), (int) (18 * scale), Color.WHITE, canvas);
                    // Negative scores are shown as 0 so markers such as -2 never reach the screen.
                    if (scoreac < 0)
                        scoreac = 0;
                    ImprimirTexto("Best Score", (int) (posxini + 3 * scale), posyend - (tamtituloidlv * 2), (int) (11 * scale), Color.GREEN, canvas);
                    ImprimirTexto("" + scoreac, (int) (posxini + 3 * scale), posyend - tamtituloidlv, (int) (13 * scale), Color.WHITE, canvas);
                    for (int eee = 1; eee <= estrelasnivel; eee++) {
                    }
                }

                // In pack mode only levels up to NumNiveisVersao get the grey LOCKED overlay.
                // Tiles beyond that count show only their outline.
                if ((bloqueado && TipoDeJogo != 2 || (bloqueado && TipoDeJogo == 2 && nivselectacac <= NumNiveisVersao))) {
                    painttxt.setColor(Color.GRAY);
                    painttxt.setStyle(Paint.Style.FILL);
                    painttxt.setAlpha(50);

                    canvas.drawRect(posxini, posyini, posxend, posyend, painttxt);
                    ImprimirTexto("" + nivselectacac, (int) (posxini + 3 * scale), (int) (posyini + 3 * scale), (int) (18 * scale), Color.WHITE, canvas);
                    int taxtexto = ObterWidthTexto("LOCKED", (int) (18 * scale));
                    int pxtexto = (((posxend - posxini) / 2) + posxini - (taxtexto / 2));
                    ImprimirTexto("LOCKED", pxtexto, posyini + ((posyend - posyini) / 2), (int) (18 * scale), Color.RED, canvas);
                }
                nivselectacac++;
                contlevel++;

            }
        }
        // -1 means the arrow width is not yet measured, so the drawable is measured once and the
        // value is reused.
        if (this.tamxbotoesselect == -1) {
            this.tamxbotoesselect = ObterDimensaoXImagem(R.drawable.ganterior);
        }
        // The two arrows sit half a button apart and are centred as a pair. At 720 px wide with 80
        // px arrows, the left one is drawn at 240 and the right one at 400, ending at 480.
        int posxbotoesselect = (tamscreenx / 2) - ((this.tamxbotoesselect * 3) / 2);
        ImprimirBotaoImagem(31, R.drawable.ganterior, posxbotoesselect, (int) (posyend + (2 * scale)), canvas);
        posxbotoesselect += this.tamxbotoesselect * 2;
        ImprimirBotaoImagem(32, R.drawable.gseguinte, posxbotoesselect, (int) (posyend + (2 * scale)), canvas);

    }

    public void PassLevelBox(Canvas canvas) {

        int tamscreenx = this.tamscreenx;
        int tamscreeny = this.tamscreeny;
        int tamy = this.tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtend = (int) (44 * scale);
        int txtresttext = (int) (18 * scale);

        int spacetext = (int) ((18 * scale) / 1.5f);
        int espacoborda = (int) (3 * scale);
        // The level points are copied into pontosjogo on every frame this box is drawn.
        pontosjogo = pontosnivel;

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Level " + NumNivelPassarNivel, tamtxtend);
        heightbox = heightbox + spacetext / 2;
        heightbox = heightbox + ObterHeightTexto("Complete!", tamtxtend) + spacetext;
        heightbox = heightbox + ObterHeightTexto("Level Score: " + InfoPontosNivel, txtresttext) + spacetext;
        heightbox = heightbox + ObterHeightTexto("Total Score: " + pontosacumulados, txtresttext) + spacetext;
        heightbox = heightbox + ObterHeightTexto("Coins: " + pontosbonus, txtresttext) + spacetext;
        // The icon row height is taken from the repeat icon's width.
        heightbox = heightbox + bmp.oprepeatgame.getWidth(); // Altura Icones

        int posybox = (tamscreeny / 2) - (heightbox / 2);
        // The sign animation is prepared only on the first frame of a new screen. The flag is
        // cleared so later frames just redraw it.
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }
        ImprimirSinal(canvas);

        // Text and buttons appear only once gdeslocym is no longer negative, so nothing can be
        // tapped while the sign is still moving in.
        if (!(gdeslocym < 0)) {
            int posytext = posybox + spacetext;
            int deslocsobra = 0;
            if (sombra > 0) {
                // The shadow offset grows with sombra. For example, 45 / 15 gives 3 px.
                deslocsobra = sombra / divisorsombra;
            }
            ImprimirTextoSombra("Level " + NumNivelPassarNivel, Color.YELLOW, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Level " + NumNivelPassarNivel, tamtxtend);
            posytext = posytext + spacetext / 2;
            ImprimirTextoSombra("Complete", Color.YELLOW, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Complete", tamtxtend) + spacetext;
            String textnewhigh = "";
            if (InfoNovoRecordeNivel) {
                textnewhigh = " (NewHigh)";
            }
            ImprimirTexto("Level Score: " + InfoPontosNivel + textnewhigh, Color.YELLOW, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
            posytext = posytext + ObterHeightTexto("Level Score: " + InfoPontosNivel, txtresttext) + spacetext;

            ImprimirTexto("Total Score: " + InfoPontosAcumulados, Color.YELLOW, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
            posytext = posytext + ObterHeightTexto("Total Score:" + InfoPontosAcumulados, txtresttext) + spacetext;
            ImprimirTexto("Coins: " + moedasjogo, Color.YELLOW, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
            posytext = posytext + ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + (spacetext / 2) + spacetext;
            // Desenha os Icones do Menu
            int posybt = posytext;

            int tamxbt = bmp.oprepeatgame.getWidth();
            int tamybt = bmp.oprepeatgame.getHeight();
            // The three icons are spaced half an icon apart, four icon widths in all, and centred.
            // With 100 px icons on a 720 px screen they are drawn at 160, 310 and 460.
            int posxbt = (this.tamscreenx / 2) - ((tamxbt * 3 + ((tamxbt * 2) / 2)) / 2);
            canvas.drawBitmap(bmp.oprepeatgame, posxbt, posybt, null); // Repetir
            // Touch areas are registered only when their type is missing, so they keep the
            // position from the first frame that drew them.
            if (toquesecran.AreaExistePorTipo(17) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 17, 0, 0);
            }
            posxbt += tamxbt / 2 + tamxbt;
            canvas.drawBitmap(bmp.opnextlevel, posxbt, posybt, null); // Proximo nivel
            if (toquesecran.AreaExistePorTipo(12) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 12, 0, 0);
            }
            posxbt += tamxbt / 2 + tamxbt;
            canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null); // Sair
            if (toquesecran.AreaExistePorTipo(13) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 13, 0, 0);
            }
            int posxfinal = posxbt + tamxbt / 2 + tamxbt;

        }


    }

    public void DifficultyGamebox(Canvas canvas) {

        int tamscreenx = this.tamscreenx;
        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);
        int tamtxtgameover = (int) (30 * scale);
        int txtresttext = (int) (20 * scale);
        int spacetext = (int) (20 * scale);

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Difficulty Level?", tamtxtgameover) + spacetext + spacetext;
        RectF btn = ObterAreaBotaoNovo("Easy", 0, 0, txtresttext);

        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext;
        heightbox += spacetext / 2;
        btn = ObterAreaBotaoNovo("Normal", 0, 0, txtresttext);
        int larguraBotao = (int) btn.width();
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext;
        heightbox += spacetext / 2;
        btn = ObterAreaBotaoNovo("Hard", 0, 0, txtresttext);
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext;
        heightbox += spacetext / 2;
        int posybox = (tamscreeny / 2) - (heightbox / 2);
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }
        ImprimirSinal(canvas);

        if (!(gdeslocym < 0)) {
            int posytext = posybox + spacetext;
            int deslocsobra = 0;
            if (sombra > 0) {
                deslocsobra = sombra / divisorsombra;
            }
            ImprimirTextoSombra("Difficulty Level?", Color.YELLOW, posytext, tamtxtgameover, Color.MAGENTA, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Difficulty Level?", tamtxtgameover) + spacetext + spacetext;
            // Desenha os Icones do Menu
            int posybt = posytext;
            // All three difficulty buttons are placed and sized by the select-level bitmap, so the
            // easy, medium and hard images must match its size.
            int posxbt = (this.tamscreenx / 2) - (bmp.opselectlevel.getWidth() / 2);
            int tamxbt = bmp.opselectlevel.getWidth();
            int tamybt = bmp.opselectlevel.getHeight();
            canvas.drawBitmap(bmp.opeasy, posxbt, posybt, null); // Easy
            if (toquesecran.AreaExistePorTipo(14) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 14, 0, 0);
            }
            // Buttons are stepped one and a half heights apart, leaving half a button of space
            // between them.
            posybt += tamybt / 2 + tamybt;
            canvas.drawBitmap(bmp.opmedium, posxbt, posybt, null); // Medium
            if (toquesecran.AreaExistePorTipo(15) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 15, 0, 0);
            }
            posybt += tamybt / 2 + tamybt;
            canvas.drawBitmap(bmp.ophard, posxbt, posybt, null); // Hard
            if (toquesecran.AreaExistePorTipo(16) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 16, 0, 0);
            }


        }
    }

    public void ContinueGamebox(Canvas canvas) {

        int tamscreenx = this.tamscreenx;
        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);
        int tamtxtgameover = (int) (46 * scale);
        int espacoborda = (int) (20 * scale);
        int spacetext = (int) (20 * scale);

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Start Game", tamtxtgameover) + spacetext + spacetext;
        // With level select off, its button is neither counted in the height nor drawn, so Load
        // and New move up one slot.
        if (SelectLevelsOn) {
            heightbox = heightbox + bmp.opselectlevel.getHeight() + spacetext + spacetext;
        }
        heightbox = heightbox + bmp.opcontinuegame.getHeight() + spacetext + spacetext;
        heightbox = heightbox + bmp.opnewgame.getHeight();

        int posybox = (tamscreeny / 2) - (heightbox / 2);
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }
        ImprimirSinal(canvas);

        if (!(gdeslocym < 0)) {
            int posytext = posybox + spacetext;
            int deslocsobra = 0;
            if (sombra > 0) {
                deslocsobra = sombra / divisorsombra;
            }
            ImprimirTextoSombra("Start Game", Color.YELLOW, posytext, tamtxtgameover, COR_TITULO_AZUL, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Start Game", tamtxtgameover) + spacetext + spacetext;
            // Desenha os Icones do Menu
            int posybt = posytext;
            int posxbt = (this.tamscreenx / 2) - (bmp.opselectlevel.getWidth() / 2);
            int tamxbt = bmp.opselectlevel.getWidth();
            int tamybt = bmp.opselectlevel.getHeight();
            if (SelectLevelsOn) {
                canvas.drawBitmap(bmp.opselectlevel, posxbt, posybt, null); // Select Level
                // Types 28, 11 and 10 keep the spot of their first registration. If SelectLevelsOn
                // changes later, the areas stay where they were first placed.
                if (toquesecran.AreaExistePorTipo(28) == -1) {
                    toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 28, 0, 0);
                }
                // Each button advances two heights, leaving one full button of space between them.
                posybt += tamybt + tamybt;
            }
            canvas.drawBitmap(bmp.opcontinuegame, posxbt, posybt, null); // Load Game
            if (toquesecran.AreaExistePorTipo(11) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 11, 0, 0);
            }
            posybt += tamybt + tamybt;
            canvas.drawBitmap(bmp.opnewgame, posxbt, posybt, null); // New Game
            if (toquesecran.AreaExistePorTipo(10) == -1) {
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + tamxbt, posybt + tamybt, 10, 0, 0);
            }
            int posyfinal = posybt + tamybt + tamybt;

        }


    }

    public void QuitGamebox(Canvas canvas) {

        int tamy = tamscreeny;
        int tamcaixa = (int) (290 * scale);
        int posycaixa = (tamy / 2) - (tamcaixa / 2);
        int tamtxtgameover = (int) (52 * scale);
        int txtresttext = (int) (22 * scale);

        int spacetext = (int) (20 * scale);
        int tamborda = (int) (10 * scale);
        int tamlinha = (int) (3 * scale);

        int heightbox = spacetext;
        heightbox = heightbox + ObterHeightTexto("Quit Game ?", tamtxtgameover) + spacetext + spacetext;
        RectF btn = ObterAreaBotaoNovo("Yes", 0, 0, txtresttext);
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext + spacetext;
        btn = ObterAreaBotaoNovo("No", 0, 0, txtresttext);
        heightbox = (int) (heightbox + (btn.bottom - btn.top)) + spacetext + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);


        // Unlike the other boxes, this one has no sign animation. It covers the whole screen and
        // draws its content at once on every frame.
        DesenharCaixaMensagem(0, 0, tamscreenx, tamscreeny, Color.argb(255, 22, 22, 22), Color.WHITE, 200, canvas, false); // Fundo caixa

        int posytext = posybox + spacetext;
        ImprimirTextoNeon("Quit Game ?", Color.YELLOW, posytext, tamtxtgameover, Color.WHITE, canvas);
        posytext = posytext + ObterHeightTexto("Quit Game ?", tamtxtgameover) + spacetext + spacetext;


        // The Yes and No buttons use touch types 26 and 27.
        ImprimirBotaoNovo(26, true, "Yes", Color.YELLOW, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        // The drawn button is measured again at its real position so that the next button is
        // placed below its actual height.
        btn = ObterAreaBotaoNovo("Yes", Color.YELLOW, posytext, txtresttext);
        posytext = (int) (posytext + btn.height() + spacetext * 1);
        ImprimirBotaoNovo(27, true, "No", Color.YELLOW, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("No", Color.YELLOW, posytext, txtresttext);
        int posyfinal = (int) (posytext + btn.height() + spacetext * 1);

    }
}
