/*
 * Manages a fixed pool of animated sprites cut from sprite-sheet bitmaps. AdicionarSprite claims
 * the lowest empty slot, decodes the sheet and returns the slot index, which every other method
 * takes as the sprite handle. A new sprite starts inactive, so it is neither drawn nor animated
 * until EstadoSprite sets it active. AtualizarSprites advances active sprites' frames by elapsed
 * time and steps them toward their movement targets, and ImprimirTodosSprites draws every slot
 * that is not empty or inactive. EliminarSprite recycles the bitmap and frees the slot, and
 * ExisteColisaoSprites tests two sprites pixel by pixel.
 */
package com.melneria.christmasballs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class CLSpriteAnimation {

    /**
     * Slot states: 0 marks a free slot, 1 is animated, moved and drawn, 2 is skipped by both
     * update and drawing, and 3 is drawn but not updated, since ImprimirSprite refuses only 0 and
     * 2.
     */
    int ESTADO_VAZIO=0;
    int ESTADO_ATIVO=1;
    int ESTADO_INATIVO=2;
    int ESTADO_ESCONDIDO=3;

    int MaxSprites=0;

    Context contexto=null;

    public class CLSprite{
        int estado;
        int rotacao;
        Boolean loopanim;
        int posx; ///canto do topo do objeto
        int posy;
        int tamxs;///tamanho do objeto
        int tamys;
        Bitmap BmpImagem;
        int   numframes;
        long TempoUlAtualizacao;
        int framesSegundo;
        /**
         * frameac, frameinicial and framefinal are 1-based frame numbers counted across the sheet
         * row by row.
         */
        int frameac;
        int frameinicial;
        int framefinal;
        /**
         * posxmovimento and posymovimento hold the movement target; AtualizarSprites moves posx
         * and posy toward it by the step sizes, at most once per delayMovimento milliseconds.
         */
        long TempoUlMovimento;
        long delayMovimento;
        int passomovimentox;
        int passomovimentoy;
        int posxmovimento;
        int posymovimento;
        int numimghoriz;
        int numimgvert;


        Rect ObterLimitesSprite(){
            Rect tmplimite=null;
            if(Sprites==null) return tmplimite;
            // Screen rectangle from the top-left corner and the cell size, with right and bottom
            // one pixel short of posx+tamxs and posy+tamys.
            tmplimite= new Rect(posx,posy,posx+tamxs-1,posy+tamys-1);
            return tmplimite;
        }
    }

    CLSprite Sprites[];


    CLSpriteAnimation(Context ct, int nummaxsprites){

        int ccc;
        Sprites= new CLSprite[nummaxsprites];
        contexto=ct;

        for(ccc=0;ccc<nummaxsprites;ccc++){
            Sprites[ccc]=new CLSprite();
            Sprites[ccc].estado=ESTADO_VAZIO;
        }
        MaxSprites=nummaxsprites;
    }


    //idimagem é a imagem uma so bmp
    int AdicionarSprite(int idimagem,int framesSegundo,int numframes,int numimglinhas,int numimgcolunas,Boolean loop){

        int posnovosprite=ObterSpriteLivre();
        if (posnovosprite==-1 ) return -1;

        try { ///tente ou nao existe mais memoria porque as bitmaps gastam muita
            Sprites[posnovosprite].BmpImagem = BitmapFactory.decodeResource(contexto.getResources(), idimagem);
            // Cell size is the sheet size divided by the grid; for example a 256x128 sheet with 4
            // columns and 2 rows gives 64x64 cells holding frames 1 to 8.
            Sprites[posnovosprite].tamxs = Sprites[posnovosprite].BmpImagem.getWidth() / numimgcolunas;
            Sprites[posnovosprite].tamys = Sprites[posnovosprite].BmpImagem.getHeight() / numimglinhas;

            Sprites[posnovosprite].framesSegundo=framesSegundo;
            Sprites[posnovosprite].frameac=1;
            Sprites[posnovosprite].frameinicial=1;
            Sprites[posnovosprite].framefinal=numframes;
            Sprites[posnovosprite].numframes=numframes;
            Sprites[posnovosprite].numimghoriz=numimgcolunas;
            Sprites[posnovosprite].numimgvert=numimglinhas;

            Sprites[posnovosprite].numimgvert=numimglinhas;
            Sprites[posnovosprite].framesSegundo=framesSegundo;
            Sprites[posnovosprite].TempoUlAtualizacao=0;


            // The state is set only after decoding and sizing succeed, so a caught exception, such
            // as a zero grid count or a null bitmap from an undecodable resource, leaves the slot
            // empty and returns -1.
            Sprites[posnovosprite].estado=ESTADO_INATIVO;
            Sprites[posnovosprite].posx=0;
            Sprites[posnovosprite].posy=0;
            Sprites[posnovosprite].rotacao=0;
            Sprites[posnovosprite].TempoUlMovimento=0;
            Sprites[posnovosprite].delayMovimento=0;
            Sprites[posnovosprite].passomovimentox=1;
            Sprites[posnovosprite].passomovimentoy=1;
            // The movement target starts equal to the position, so the sprite stays still until
            // MoverSprite sets a new one.
            Sprites[posnovosprite].posxmovimento=Sprites[posnovosprite].posx;
            Sprites[posnovosprite].posymovimento=Sprites[posnovosprite].posy;
            Sprites[posnovosprite].loopanim=loop;
        }catch(Exception e)
        {
            posnovosprite=-1;
        }
        return posnovosprite;
    }


/// altera a animacao
    void AlterarNumFramesAnimacao(int idSprite,int frinicial,int frfinal){


        if(Sprites==null) return ;
        if(Sprites[idSprite].estado==ESTADO_VAZIO) return;

        Sprites[idSprite].frameinicial=frinicial;
        Sprites[idSprite].framefinal=frfinal;
        Sprites[idSprite].frameac=frinicial;
        // Zero forces the next AtualizarSprites to step at once, so an active sprite shows
        // frinicial+1 after the first update.
        Sprites[idSprite].TempoUlAtualizacao=0;


    }

    int EliminarSprite(int idSprite){
        // Unlike the other per-sprite methods this one checks the index range, returning -1 for a
        // bad index or an already empty slot.
        if ((idSprite<0)||(idSprite>=MaxSprites)) return -1;
        if (Sprites[idSprite].estado==ESTADO_VAZIO) return -1;

        //so assim a memoria é recuperada imediatamente
        if(Sprites[idSprite].BmpImagem!=null)Sprites[idSprite].BmpImagem.recycle();

        Sprites[idSprite].estado=ESTADO_VAZIO;
        return 0;

    }

    void EliminarTodosSprites(){
        int ccc;

        for(ccc=0;ccc<MaxSprites;ccc++){
            if (Sprites[ccc].estado!=ESTADO_VAZIO) EliminarSprite(ccc);
        }

    }

    void ImprimirTodosSprites(Canvas canvas){
        int ccc;
        for(ccc=0;ccc<MaxSprites;ccc++){
            if (Sprites[ccc].estado!=ESTADO_VAZIO) ImprimirSprite(canvas,ccc);
        }
    }

    int ImprimirSprite(Canvas canvas,int idSprite){

        int sposx;
        int sposy;
        int tamx;
        int tamy;
        int frameac;
        int linha_sprite;
        int coluna_sprite;
        int pxdentro;
        int pydentro;
        Rect rfonte;
        Rect rdestino;

        if(Sprites[idSprite]==null) return -1;

        if(Sprites[idSprite].estado==ESTADO_VAZIO) return -1;
        if(Sprites[idSprite].estado==ESTADO_INATIVO) return -1;

        if(Sprites[idSprite].BmpImagem==null) return -1;

        sposx=Sprites[idSprite].posx;
        sposy=Sprites[idSprite].posy;

        tamx=Sprites[idSprite].tamxs;
        tamy=Sprites[idSprite].tamys;


        frameac=Sprites[idSprite].frameac;

        // The 1-based frame becomes a grid cell: with 4 columns, frame 6 gives row 5/4 = 1 and
        // column 5-4 = 1, so the source starts at (tamx, tamy).
        linha_sprite=(frameac-1)/Sprites[idSprite].numimghoriz; //xx.0 == xx
        coluna_sprite=(frameac-1)-(Sprites[idSprite].numimghoriz*linha_sprite);

        pxdentro=(coluna_sprite)*tamx;
        pydentro=(linha_sprite)*tamy;

        // Source and destination have the same size, so the cell is copied unscaled to the
        // sprite's position.
        rfonte= new Rect(pxdentro,pydentro,pxdentro+tamx-1,pydentro+tamy-1);
        rdestino= new Rect(sposx,sposy,sposx+tamx-1,sposy+tamy-1);
        // Rotation is about the destination's centre, and save/restore keeps it from affecting
        // later draws on the same canvas.
        if (Sprites[idSprite].rotacao!=0) {
            canvas.save();
            canvas.rotate(Sprites[idSprite].rotacao, rdestino.exactCenterX(), rdestino.exactCenterY());
            canvas.drawBitmap(Sprites[idSprite].BmpImagem, rfonte, rdestino, null);
            canvas.restore();
        }
        else {
            canvas.drawBitmap(Sprites[idSprite].BmpImagem, rfonte, rdestino, null);
        }

        return 0;

    }

    int ObterRotacaoSrite(int idSprite){
        int retrotacao=-1;
        if(Sprites[idSprite].estado==ESTADO_VAZIO) return retrotacao;
        retrotacao=Sprites[idSprite].rotacao;
        return retrotacao;
    }


    void RodarSprite(int idSprite,int rotacao){

        if(Sprites[idSprite].estado==ESTADO_VAZIO) return;
        Sprites[idSprite].rotacao=rotacao;

    }

    int PosicionarSprite(int idSprite,int posx,int posy){

        if(Sprites[idSprite].estado==ESTADO_VAZIO) return -1;
        if(Sprites[idSprite].BmpImagem==null) return -1;
        Sprites[idSprite].posx=posx;
        Sprites[idSprite].posy=posy;
        // Setting the target to the new position cancels any movement in progress.
        Sprites[idSprite].posxmovimento=Sprites[idSprite].posx;
        Sprites[idSprite].posymovimento=Sprites[idSprite].posy;
        return 0;

    }

/// move a posicao atual do Sprite em relação aos valores anteriores
    void MoverSprite(int idSprite,int posxdestino,int posydestino,int passox,int passoy,long delay){

        if(Sprites[idSprite].estado==ESTADO_VAZIO) return;
        // Zero lets the first step happen on the next AtualizarSprites; after that steps come
        // delay milliseconds apart, each moving up to passox and passoy pixels.
        Sprites[idSprite].TempoUlMovimento=0;
        Sprites[idSprite].posxmovimento=posxdestino;
        Sprites[idSprite].posymovimento=posydestino;
        Sprites[idSprite].passomovimentox=passox;
        Sprites[idSprite].passomovimentoy=passoy;
        Sprites[idSprite].delayMovimento=delay;

    }

    int EstadoSprite(int idSprite,int estado){

        if(Sprites[idSprite].estado==ESTADO_VAZIO) return -1;
        Sprites[idSprite].estado=estado;

        return 0;

    }

    int TamXSprite(int numsprite){
        if(Sprites[numsprite].estado==ESTADO_VAZIO) return -1;
        return Sprites[numsprite].tamxs;
    }

    int TamYSprite(int numsprite){
        if(Sprites[numsprite].estado==ESTADO_VAZIO) return -1;
        return Sprites[numsprite].tamys;
    }

    void AtualizarSprites(){
        int ccc;
        long tempoframe;
        long tempo;
        tempo=System.currentTimeMillis();
        if (Sprites==null) return;

        for(ccc=0;ccc<MaxSprites;ccc++){
            if(Sprites[ccc].estado==ESTADO_ATIVO){
                // Milliseconds per frame, e.g. 12 frames per second gives 1000/12 = 83;
                // framesSegundo must not be 0. At most one frame is advanced per call, however
                // much time has passed.
                tempoframe=(1000/Sprites[ccc].framesSegundo);
                if ((Sprites[ccc].TempoUlAtualizacao==0)||(Sprites[ccc].TempoUlAtualizacao+tempoframe<tempo) ){
                    Sprites[ccc].TempoUlAtualizacao=tempo;
                    Sprites[ccc].frameac++;
                    // Past framefinal a looping sprite wraps to frameinicial and a non-looping one
                    // stays on framefinal.
                    if(Sprites[ccc].frameac>Sprites[ccc].framefinal)
                        if(Sprites[ccc].loopanim==false)
                            Sprites[ccc].frameac=Sprites[ccc].framefinal;
                        else Sprites[ccc].frameac=Sprites[ccc].frameinicial;
                }
                if(((Sprites[ccc].posxmovimento!=Sprites[ccc].posx)||(Sprites[ccc].posymovimento!=Sprites[ccc].posy))
                        &&((Sprites[ccc].TempoUlMovimento==0)||(Sprites[ccc].TempoUlMovimento+Sprites[ccc].delayMovimento<tempo))){
                        Sprites[ccc].TempoUlMovimento=tempo;
                        // Each axis steps toward its target and is clamped there, e.g. x at 10
                        // toward 25 with step 10 goes to 20, then 25. An axis already on target
                        // takes the else branch and is clamped straight back, so it stays put.
                        if(Sprites[ccc].posx<Sprites[ccc].posxmovimento){
                            Sprites[ccc].posx=Sprites[ccc].posx+Sprites[ccc].passomovimentox;
                            if(Sprites[ccc].posx>Sprites[ccc].posxmovimento) Sprites[ccc].posx=Sprites[ccc].posxmovimento;
                        }
                        else{
                            Sprites[ccc].posx=Sprites[ccc].posx-Sprites[ccc].passomovimentox;
                            if(Sprites[ccc].posx<Sprites[ccc].posxmovimento) Sprites[ccc].posx=Sprites[ccc].posxmovimento;

                        }

                        if(Sprites[ccc].posy<Sprites[ccc].posymovimento){
                            Sprites[ccc].posy=Sprites[ccc].posy+Sprites[ccc].passomovimentoy;
                            if(Sprites[ccc].posy>Sprites[ccc].posymovimento) Sprites[ccc].posy=Sprites[ccc].posymovimento;

                        }
                        else{
                            Sprites[ccc].posy=Sprites[ccc].posy-Sprites[ccc].passomovimentoy;
                            if(Sprites[ccc].posy<Sprites[ccc].posymovimento) Sprites[ccc].posy=Sprites[ccc].posymovimento;
                        }
                    }
            }
      }

    }

    int ObterSpriteLivre(){
        int ccc;
        for(ccc=0;ccc<MaxSprites;ccc++){
            // The lowest empty index is returned, so a freed slot is reused before higher ones.
            if(Sprites[ccc].estado==ESTADO_VAZIO) return ccc;
        }
        return -1;
    }

    boolean ExisteColisaoSprites(int idsprite1,int idsprite2){
        if(Sprites[idsprite1]==null) return false;
        if(Sprites[idsprite1].estado==ESTADO_VAZIO)return false;
        if(Sprites[idsprite2]==null) return  false;
        if(Sprites[idsprite2].estado==ESTADO_VAZIO)return  false;

        Rect limites1 = Sprites[idsprite1].ObterLimitesSprite();
        Rect limites2 = Sprites[idsprite2].ObterLimitesSprite();

        // Overlapping rectangles are only a first filter; a collision needs a point in the overlap
        // where both current frames have a filled pixel. Rotation is not taken into account.
        if (Rect.intersects(limites1, limites2)) {
            Rect collisionBounds = getCollisionBounds(limites1, limites2);
            for (int i = collisionBounds.left; i < collisionBounds.right; i++) {
                for (int j = collisionBounds.top; j < collisionBounds.bottom; j++) {
                    int bitmap1Pixel = getBitmapPixel(Sprites[idsprite1], i, j);
                    int bitmap2Pixel = getBitmapPixel(Sprites[idsprite2], i, j);
                    if (isFilled(bitmap1Pixel) && isFilled(bitmap2Pixel)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private int getBitmapPixel(CLSprite sprite, int i, int j) {
        // The pixel is read from the sheet's cell of the current frame, as ImprimirSprite draws it.
        int linha=(sprite.frameac-1)/sprite.numimghoriz;
        int coluna=(sprite.frameac-1)-(sprite.numimghoriz*linha);
        // With 64x64 cells, frame 6 in a 4-column sheet and the sprite at (100,50), screen point
        // (110,60) reads sheet pixel (74,74).
        return sprite.BmpImagem.getPixel(coluna*sprite.tamxs + i - sprite.posx, linha*sprite.tamys + j - sprite.posy);
    }

    private Rect getCollisionBounds(Rect rect1, Rect rect2) {
        // Intersection of the two rectangles, meaningful only because the caller has already
        // checked that they overlap.
        int left = Math.max(rect1.left, rect2.left);
        int top = Math.max(rect1.top, rect2.top);
        int right = Math.min(rect1.right, rect2.right);
        int bottom = Math.min(rect1.bottom, rect2.bottom);
        return new Rect(left, top, right, bottom);
    }

    private boolean isFilled(int pixel) {
        // Color.TRANSPARENT is 0, so only a pixel with every channel zero counts as empty; any
        // other value, even with zero alpha, counts as filled.
        return pixel != Color.TRANSPARENT;
    }

}
