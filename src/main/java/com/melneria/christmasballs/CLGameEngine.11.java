package com.melneria.christmasballs;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Draws the game's boxes and menu onto a Canvas, sized by scale and centred on tamscreenx by
 * tamscreeny. toquesecran starts null and must be set before ShopAppBox, GameOverBox or
 * MainMenuBox run, because they register touch areas on it.
 */
public class CLGameEngine {

    float gdeslocym = 0;
    private int mainmenudeslocx;
    private int mainmenudeslocy;
    private boolean iniciarnovoecran;

    private int tamscreenx;
    private int tamscreeny;
    float scale;

    int COR_TITULO_VERDE = Color.argb(255, 35, 184, 1);
    int COR_TITULO_VERMELHO = Color.argb(255, 241, 21, 1);
    int COR_TITULO_SOMBRA = Color.argb(255, 109, 109, 109);
    int COR_TEXTO_CAIXA = Color.argb(255, 90, 90, 90);

    int divisorsombra = 15;
    int sombra = 0;
    ClToqueEcran toquesecran = null;
    int moedasjogo = 3;
    Boolean somligado = true;
    private boolean musicaligada;


    public CLBitmapsJogo bmp;



    /******** Objetos do ecran de confirmação de novo jogo*/
    public void ConfirmNewGamebox(Canvas canvas) {

        int tamy = tamscreeny;
        // Sizes are design units times scale, truncated by the int cast. For example, 290 at scale
        // 1.5 gives 435 px.
        int tamcaixa = (int) (290 * scale);
        int posyCaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtgameover = (int) (22 * scale);
        int txtresttext = (int) (22 * scale);

        int spacetext = (int) (20 * scale);
        int tamborda = (int) (10 * scale);
        int tamlinha = (int) (3 * scale);

        // First pass: add up the height of every line, button and gap so the box can be centred.
        // The draw pass below must use the same texts, sizes and gaps, or the centring drifts.
        int heightbox = spacetext;

        heightbox = heightbox + ObterHeightTexto("A New Game will erase", tamtxtgameover);
        heightbox = heightbox + spacetext;

        heightbox = heightbox + ObterHeightTexto("all your scores. Continue ?", tamtxtgameover);
        heightbox = heightbox + spacetext + spacetext;

        RectF btn = ObterAreaBotaoNovo("Yes", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext + spacetext;

        btn = ObterAreaBotaoNovo("No", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext + spacetext;


        // Centring: with a 1280 px screen and heightbox 500, the box starts at 640 - 250 = 390.
        int posybox = (tamscreeny / 2) - (heightbox / 2);

        DesenharCaixaMensagem(0, 0, tamscreenx, tamscreeny, Color.argb(255, 22, 22, 22), Color.WHITE, 200, canvas, false);

        int posytext = posybox + spacetext;
        ImprimirTextoNeon("A New Game will erase", Color.YELLOW, posytext, tamtxtgameover, Color.RED, canvas);

        posytext = ObterHeightTexto("A New Game will erase", tamtxtgameover) + posytext + spacetext;
        ImprimirTextoNeon("all your scores. Continue ?", Color.YELLOW, posytext, tamtxtgameover, Color.RED, canvas);

        posytext = ObterHeightTexto("all your scores. Continue ?", tamtxtgameover) + posytext + spacetext + spacetext;

        /*** YES *****/
        ImprimirBotaoNovo(300, true, "Yes", Color.YELLOW, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("Yes", Color.YELLOW, posytext, txtresttext);

        posytext = (int) (posytext + btn.height() + spacetext * 1);

        /*** NO *****/
        ImprimirBotaoNovo(301, true, "No", Color.YELLOW, posytext, txtresttext, Color.WHITE, Color.argb(230, 0, 148, 255), tamborda, tamlinha, canvas, -1);
        btn = ObterAreaBotaoNovo("No", Color.YELLOW, posytext, txtresttext);

        posytext = (int) (posytext + btn.height() + spacetext * 1);
    }

    /******** Objetos do ecran de comprar o jogo e mais coins*/
    public void ShopAppBox(Canvas canvas) {

        Boolean sliderbox = true;


        int tamscreenx = this.tamscreenx;
        int tamy = tamscreeny;

        int tamcaixa = (int) (290 * scale);
        int posyCaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtgameover = (int) (54 * scale);
        int tamtxtend = (int) (29 * scale);
        int txtresttext = (int) (15 * scale);
        int txtresttext2 = (int) (18 * scale);
        int spacetext = (int) (10 * scale);
        int tamlinha = (int) (3 * scale);

        int heightbox = spacetext;
        heightbox += spacetext;
        heightbox += ObterHeightTexto("Buy Game", tamtxtgameover);
        heightbox = heightbox + spacetext + spacetext;

        heightbox = heightbox + ObterHeightTexto("- No more ads in the game.", txtresttext);
        heightbox = heightbox + spacetext;


        heightbox += ObterHeightTexto("- Earn 300 coins", txtresttext);
        heightbox += spacetext + spacetext;

        heightbox += ObterHeightTexto("Price: 100 Coins", txtresttext2);
        heightbox += spacetext + spacetext;

        heightbox = heightbox + ObterHeightTexto("You have " + moedasjogo + " coins", txtresttext);
        heightbox = heightbox + spacetext;
        if (moedasjogo < 100) {
            heightbox = heightbox + ObterHeightTexto("Get more coins for free below", txtresttext);
            heightbox = heightbox + spacetext;
        }
        heightbox = heightbox + spacetext;

        RectF btn = ObterAreaBotaoNovo("RESTART", 0, 0, txtresttext);
        int larguraBotao = (int) btn.width();
        heightbox += (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;

        btn = ObterAreaBotaoNovo("MENU", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);

        // Only the first frame of a new screen prepares the sign. The flag is cleared so later
        // frames reuse it.
        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }

        ImprimirSinal(canvas);

        // While the sign is still scrolling in, nothing else is drawn and no touch areas are
        // registered, so the buttons cannot be tapped mid-slide.
        if (gdeslocym < 0) {
            ///Se está em scroll não desenhar
            return;
        }

        int posytext = posybox + spacetext * 2;

        int deslocsobra = 0;
        // Integer division: sombra 45 with divisor 15 gives a 3 px shadow offset. Any sombra below
        // 15 gives 0.
        if (sombra > 0)
            deslocsobra = sombra / divisorsombra;


        ImprimirTextoSombra("Buy Game", Color.YELLOW, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
        posytext = ObterHeightTexto("Buy Game", tamtxtend) + posytext + spacetext + spacetext;

        ImprimirTexto("- No more advertising", Color.YELLOW, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
        posytext = ObterHeightTexto("- No more advertising", txtresttext) + posytext + spacetext;


        ImprimirTexto("- Earn 300 bonus coins", Color.YELLOW, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
        posytext = ObterHeightTexto("- Earn 300 bonus coins", txtresttext) + posytext + spacetext + spacetext;

        ImprimirTexto("Price: 100 Coins", Color.YELLOW, posytext, txtresttext2, COR_TITULO_VERDE, canvas);
        posytext = ObterHeightTexto("Price: 100 Coins. " + moedasjogo, txtresttext) + posytext + spacetext + spacetext;


        // 100 is the price shown above. With 37 coins the line reads "+63 needed". The height pass
        // adds the extra line only in this same case.
        if (moedasjogo < 100) {
            ImprimirTexto("You have " + moedasjogo + " Coins ( +" + (100 - moedasjogo) + " needed)", Color.YELLOW, posytext, txtresttext, COR_TITULO_VERMELHO, canvas);
            posytext = ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + posytext + spacetext;

            ImprimirTexto("Get more coins for free now!", Color.YELLOW, posytext, txtresttext, COR_TITULO_VERMELHO, canvas);
            posytext = ObterHeightTexto("Get more coins for free now!", txtresttext) + posytext + spacetext + spacetext;
        } else {
            ImprimirTexto("You have " + moedasjogo + " Coins", Color.YELLOW, posytext, txtresttext, COR_TITULO_VERDE, canvas);
            posytext = ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + posytext + spacetext + spacetext;
        }


        int tamybt;
        int posxbt, posybt;
        int tamxbt;
        int posxFim = 0;


        posybt = posytext;
        // Row width is exit width plus blindon width plus half a morecoins width. It is halved to
        // centre the row.
        tamxbt = bmp.opexitgame.getWidth() + bmp.blindon.getWidth() + (bmp.morecoins.getWidth() / 2);
        tamybt = bmp.opexitgame.getHeight();
        posxbt = (tamscreenx / 2) - (tamxbt / 2);
        canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null);

        // A touch area is added only if none of that type exists yet. Later frames never move it,
        // so it keeps the first frame's position.
        if (toquesecran.AreaExistePorTipo(604) == -1)
            toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opexitgame.getWidth(), posybt + bmp.opexitgame.getHeight(), 604, 0, 0);

        posxbt += bmp.opexitgame.getWidth() + (bmp.morecoins.getWidth() / 2);

        // The second button and its area type depend on the coin count: 603 (more coins) below
        // 100, otherwise 602 (buy now).
        if (moedasjogo < 100) {
            canvas.drawBitmap(bmp.opmorecoins, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(603) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opmorecoins.getWidth(), posybt + bmp.opmorecoins.getHeight(), 603, 0, 0);
        } else {
            canvas.drawBitmap(bmp.opbuynow, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(602) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opbuynow.getWidth(), posybt + bmp.opbuynow.getHeight(), 602, 0, 0);
        }
        posxFim = posxbt + ((tamxbt / 2) + tamxbt);

    }


    /******** Objetos do menu game over*/
    public void GameOverBox(int tipoover, Canvas canvas) {

        //Box para mostrar informação quando é Game Over
        int larguraMaxima = tamscreenx;
        int tamy = tamscreeny;

        int tamcaixa = (int) (290 * scale);
        int posyCaixa = (tamy / 2) - (tamcaixa / 2);

        int tamtxtgameover = (int) (54 * scale);
        int tamtxtend = (int) (29 * scale);
        int txtresttext = (int) (20 * scale);
        int spacetext = (int) (20 * scale);
        int tamlinha = (int) (3 * scale);

        // Repeat is offered only while the player has at least one coin.
        Boolean showrepeat = true;
        if (moedasjogo > 0)
            showrepeat = true;
        else
            showrepeat = false;


        int heightbox = spacetext;
        // tipoover 1 shows "Game Over", 2 shows the ending texts. Any other value draws only the
        // coin line and no buttons.
        if (tipoover == 1) {
            heightbox += ObterHeightTexto("Game", tamtxtgameover);
            heightbox = heightbox + ObterHeightTexto("Over", tamtxtgameover) + spacetext;
        }
        if (tipoover == 2) {
            heightbox = heightbox + ObterHeightTexto("Congratulations!", tamtxtend) + spacetext;
            heightbox = heightbox + ObterHeightTexto("The End!", tamtxtend) + spacetext;
        }
        heightbox = heightbox + ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + spacetext;

        RectF btn = ObterAreaBotaoNovo("RESTART", 0, 0, txtresttext);
        int larguraBotao = (int) btn.width();
        heightbox += (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;

        btn = ObterAreaBotaoNovo("MENU", 0, 0, txtresttext);
        heightbox += (int) (btn.bottom - btn.top);
        heightbox = heightbox + spacetext;


        int posybox = (tamscreeny / 2) - (heightbox / 2);

        if (iniciarnovoecran) {
            PrepararSinal();
            iniciarnovoecran = false;
        }

        ImprimirSinal(canvas);

        if (gdeslocym < 0) {
            ///Se está em scroll não desenhar
            return;
        }

        int posytext = posybox + spacetext;

        int deslocsobra = 0;


        if (sombra > 0)
            deslocsobra = sombra / divisorsombra;


        if (tipoover == 1) {
            ImprimirTextoSombra("Game", Color.YELLOW, posytext, tamtxtgameover, COR_TITULO_VERMELHO, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = posytext + ObterHeightTexto("Game Over", tamtxtgameover);

            ImprimirTextoSombra("Over", Color.YELLOW, posytext, tamtxtgameover, COR_TITULO_VERMELHO, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = ObterHeightTexto("Game Over", tamtxtgameover) + posytext + spacetext;
        }

        if (tipoover == 2) {
            ImprimirTextoSombra("Congratulations!", Color.YELLOW, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = ObterHeightTexto("Congratulations!", tamtxtend) + posytext + spacetext;

            ImprimirTextoSombra("The End!", Color.YELLOW, posytext, tamtxtend, COR_TITULO_VERDE, COR_TITULO_SOMBRA, deslocsobra, canvas);
            posytext = ObterHeightTexto("Congratulations!", tamtxtend) + posytext + spacetext;
        }

        ImprimirTexto("Coins: " + moedasjogo, Color.YELLOW, posytext, txtresttext, COR_TEXTO_CAIXA, canvas);
        posytext = ObterHeightTexto("Coins: " + moedasjogo, txtresttext) + posytext + spacetext;

        int posxbt, posybt;
        int tamxbt, tamybt;

        if (tipoover == 1 && showrepeat) {
            posybt = posytext;
            tamxbt = bmp.oprepeatgame.getWidth();
            tamybt = bmp.oprepeatgame.getHeight();

            // Buttons step by 1.5 widths. Three buttons span 3w + 2·(w/2) = 4w, and two span 2.5w.
            // With w = 100 on an 800 px screen, three start at 200 (then 350, 500) and two start
            // at 275 (then 425).
            if (moedasjogo> 15)
                posxbt = (tamscreenx / 2) - ((tamxbt * 3 + tamxbt) / 2);
            else
                posxbt = (this.tamscreenx / 2) - ((tamxbt * 2 + tamxbt / 2) / 2);

            canvas.drawBitmap(bmp.oprepeatgame, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(1) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, (posxbt + tamxbt), (posybt + tamybt), 1, 0, 0);

            posxbt += tamxbt / 2 + tamxbt;
            canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(2) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, (posxbt + tamxbt), (posybt + tamybt), 2, 0, 0);


            /****** Comprar o próximo nivel apenas quando tiver mais de 15 moedas */
            if (moedasjogo> 15) {
                posxbt += tamxbt / 2 + tamxbt;
                canvas.drawBitmap(bmp.buynext, posxbt, posybt, null);
                if (toquesecran.AreaExistePorTipo(502) == -1)
                    toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.buynext.getWidth(), posybt + bmp.buynext.getHeight(), 502, 0, 0);

            }
        }

        // Covers the ending and the zero-coin case. The exit button is drawn alone and centred.
        // Type 2 may already be registered by the block above, and then the earlier area stays.
        if (tipoover == 2 || moedasjogo == 0) {
            //Apenas Back to Menu nos casos Congratulations or Zero para continuar jogo
            posybt = posytext;
            tamxbt = bmp.opexitgame.getWidth();
            tamybt = bmp.opexitgame.getHeight();
            posxbt = (this.tamscreenx / 2) - (tamxbt / 2);

            canvas.drawBitmap(bmp.opexitgame, posxbt, posybt, null);
            if (toquesecran.AreaExistePorTipo(2) == -1)
                toquesecran.AdicArea(true, posxbt, posybt, posxbt + bmp.opexitgame.getWidth(), posybt + bmp.opexitgame.getHeight(), 2, 0, 0);
        }

    }

    /******** Objetes do main menu. Titulo e opções***/
    public void MainMenuBox(Canvas canvas) {
        float tamybarra, posbarrax;

        canvas.drawBitmap(bmp.fundo, 0, 0, null);

        DesenharEstrelas(canvas);
        ImprimirNuvens(canvas);
        bmp.ImprimirPassaros(canvas);

        ImprimirArvores(canvas);


        posbarrax = (tamscreenx / 2) - (bmp.menuprimgs[0].getWidth() / 2);
        tamybarra = bmp.menuprimgs[0].getHeight();

        //Tamanho do espaco desde a primeira até a ultima barra
        int tamy = (int) ((bmp.menuprimgs[0].getHeight() * 4) + (bmp.menuprimgs[0].getHeight() / 2) * 3);

        // Centres the span, then lifts it by 15 design units.
        int posym = (int) ((tamscreeny / 2) - (tamy / 2) - (15 * scale));
        int posxcorda = (int) (tamscreenx / 2 - (bmp.menuprimgs[0].getWidth() / 2) + (10 * scale));
        int posxsuporte = (int) (bmp.menuprimgs[0].getWidth() + posxcorda - (20 * scale)) - bmp.barrasuportebubbles.getWidth();
        int posysuporte = posym + tamy - bmp.barrasuportebubbles.getHeight();


        if (iniciarnovoecran) {
            iniciarnovoecran = false;
            // Starts the bars offset upward so the block's lower edge sits at y = 0, ready to
            // slide down as gdeslocym rises to 0.
            gdeslocym = -(posym + tamy);
        }

        /////////////////////////////////"Desenhar Barras do menu"
        for (int i = 0; i <= 4; i++) {
            if ((mainmenudeslocx - (i * 20 * scale)) - posbarrax >= 0) {
            }
            // Bars are spaced by their height plus 8 design units. The slide offset is added only
            // to the drawing.
            canvas.drawBitmap(bmp.menuprimgs[i], posbarrax, posym + i * (8 * scale + tamybarra) + gdeslocym, null);
        }


        int idbotao = 100;

        //Areas dos botões.
        if (gdeslocym == 0) {
            for (int i = 0; i <= 4; i++) {
                int idarea = toquesecran.AreaExistePorTipo(idbotao + i);
                if (idarea == -1) {
                    int top = (int) (posym + (i * (tamybarra + (8 * scale))));
                    int left = (int) (posbarrax);
                    int bottom = (int) (top + tamybarra);
                    int right = left + bmp.menuprimgs[0].getWidth();
                    toquesecran.AdicArea(true, left, top, right, bottom, idbotao + i, 0, 0);
                }
            }


        }


        //Sound icon
        float posy = tamscreeny - (50 * scale) - bmp.soundon.getHeight();
        float posx = (20 * scale);

        //Música. Definir area do toque
        if (gdeslocym == 0) {
            if (toquesecran.AreaExistePorTipo(108) == -1)
                toquesecran.AdicArea(true, (int) posx, (int) posy, (int) posx + bmp.musicon.getWidth(), (int) posy + bmp.musicon.getHeight(), 108, 0, 0);
        }

        //Music ON
        if (musicaligada)
            canvas.drawBitmap(bmp.musicon, posx - gdeslocym, posy, null);
        else
            canvas.drawBitmap(bmp.musicoff, posx - gdeslocym, posy, null);

        posx += bmp.musicon.getWidth();

        //Som. Definir area do toque
        if (gdeslocym == 0) {
            if (toquesecran.AreaExistePorTipo(106) == -1)
                toquesecran.AdicArea(true, (int) posx, (int) posy, (int) posx + bmp.soundon.getWidth(), (int) posy + bmp.soundon.getHeight(), 106, 0, 0);
        }

        //Sound ON
        if (somligado)
            canvas.drawBitmap(bmp.soundon, posx - gdeslocym, posy, null);
        else
            canvas.drawBitmap(bmp.soundoff, posx - gdeslocym, posy, null);

        posx += bmp.soundon.getWidth();


        //Título do jogo

        posy = (posym / 2) - (bmp.titulojogo.getHeight() / 2);
        posx = (tamscreenx / 2);
        bmp.ImprimirTituloJogo(posx, posy, canvas);

        posy = mainmenudeslocy;

        // posy is 0 when mainmenudeslocy is zero or positive, and negative otherwise.
        if (posy >= 0)
            posy = 0;

        // These counters advance per call, not per unit of time. The horizontal one moves 8 design
        // units per frame, and only once the vertical one has reached 0. Each stops growing once
        // it reaches the screen size.
        if (mainmenudeslocx < tamscreenx && posy == 0)
            mainmenudeslocx = (int) (mainmenudeslocx + 8 * scale);

        if (mainmenudeslocy < tamscreeny)
            mainmenudeslocy = (int) (mainmenudeslocy + 30 * scale);


    }


}
