/*
 * Builds one randomly generated equation puzzle per call to prepare and checks a picked value
 * against its answer. prepare first uses the level to pick a band: 0, 1–4, 5–9, 10–19 or 20–29. It
 * then draws the unknowns, writes the right value into jawab, and places Tanda, Benda and Jawaban
 * objects as rows of columns, plus a title and a reload button. getAnswer compares a picked value
 * with jawab and passes the outcome to showAnswer, so prepare must run first. Until then jawab is
 * still 0.
 */
package com.velterex.linearequation;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.World;

import java.util.Random;

/**
 * Mengatur pembuatan soal dan tampilan berbalas soal
 */
public class Latar extends World
{
    /**
     * In the shown code, these two sizes are read only when the constructor runs, where their
     * ratio sets the world width. Changing them after a Latar is built does not resize it.
     */
    public static int HEIGHTSCREEN = 850;
    public static int WIDTHSCREEN = 600;
    /**
     * Right value for the question laid out by the last prepare call, later compared in getAnswer.
     * A level outside 0–29 matches no band and leaves it unchanged.
     */
    private int jawab = 0;
    
    /**
     * The level passed to the last prepare call, returned by getLevel.
     */
    private int level = 0;

    public Latar()
    {    
        // The width keeps the WIDTHSCREEN:HEIGHTSCREEN ratio for a height of 700. With the
        // defaults, 1.0*600*700/850 = 494.1, which truncates to 494.
        super(
                (int)(1.0*WIDTHSCREEN*700/HEIGHTSCREEN),
                700, 1, false);
        setColor(new Color(59,151,137));
    }
    
    // angka acak dalam [awal, akhir) yang tidak sama dengan 'bukan'
    private int randBukan(int bukan, int awal, int akhir){
        Random r = new Random();
        // akhir must be greater than awal, or Random.nextInt throws on a non-positive bound. The
        // range must also hold at least one value other than bukan, or the loop below keeps
        // drawing forever.
        int range = akhir-awal;
        int x = r.nextInt(range)+awal;
        // Draws again until the value differs from bukan. For example, with bukan 3 in [0,10), a
        // draw of 3 is thrown away and replaced.
        while(x == bukan){
            x = r.nextInt(range)+awal;
        }
        return x;
    }
    
    /**
     * True when rows 0 to n of koef are linearly dependent: two rows when they are proportional,
     * three when their determinant is zero. A single row never is.
     */
    private static boolean bergantung(int[][] koef, int n){
        // The first row alone can never be dependent here, because every row built by prepare has
        // nonzero entries.
        if(n==0){
            return false;
        }
        int[] p = koef[0], q = koef[1];
        // x, y and z form the cross product of rows 0 and 1. For example, p=(1,2,-1) and
        // q=(2,4,-2) give x=2*-2-(-1*4)=0, y=-1*2-1*-2=0 and z=1*4-2*2=0, so the rows are
        // proportional.
        int x = p[1]*q[2]-p[2]*q[1], y = p[2]*q[0]-p[0]*q[2], z = p[0]*q[1]-p[1]*q[0];
        if(n==1){
            return x==0 && y==0 && z==0;
        }
        // The dot product of row 2 with the cross product of rows 0 and 1 is the 3x3 determinant
        // of all three rows. Zero means row 2 lies in the plane of the first two, so the three
        // equations could not fix three unknowns.
        return koef[2][0]*x+koef[2][1]*y+koef[2][2]*z==0;
    }
    
    /**
     * Each band ends with three Jawaban choices, and every band except 0 uses random letter names
     * for the unknowns. The question title and reload button at the end are added for any level,
     * including ones outside 0–29.
     */
    public void prepare(int level)
    {
        this.level = level;
        // lebar is the column and row spacing used by every addObject position below. The 20–29
        // band overrides it.
        int lebar = Kotak.getLebar();
        int[] jawabDefault = new int[3];
        Random rand = new Random();
       
        // Level 0 shows the fixed letters A and B with two equations, A+B=c and A-B=d, and always
        // asks for A.
        if(level == 0){
            int osx = 0, osy = 0;
            int a = rand.nextInt(10);
            int b = randBukan(a, 0, 10);
            // Example: a=3 and b=5 give c=8 and d=-2. The rows then read A + B = 8 and A - B = -2,
            // and the right answer is 3.
            int c = a+b;
            int d = a-b;
            jawab = a;
            // All three wrong choices differ from jawab and from each other. The slot overwrite
            // below then puts jawab in exactly one random position, leaving two distinct wrong
            // choices.
            jawabDefault[0] = randBukan(a, 0, 10);
            do
                jawabDefault[1] = randBukan(jawab, 0, 10);
            while(jawabDefault[1] == (jawabDefault[0]));
            do
                jawabDefault[2] = randBukan(jawab, 0, 10);
            while(jawabDefault[2] == (jawabDefault[0]) || jawabDefault[2] == (jawabDefault[1]) );
            // Since no wrong choice equals jawab, this overwrite leaves the right value on screen
            // exactly once, at position 0, 1 or 2.
            jawabDefault[rand.nextInt(3)] = jawab;
            Tanda tanda;
            //A+B=C
            String cTxt = c+"";
            tanda = new Tanda(cTxt);
            // x is width/2+130-lebar*osx, so each osx++ moves one column left. The value placed
            // first (the result) ends up rightmost, and the row reads left to right as A + B = c.
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj1 = new Benda(level,"B");
            addObject(obj1, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("+");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj2 = new Benda(level,"A");
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            //A-B=D
            osy +=(lebar+30);
            osx=0;
            String dTxt = d+"";
            tanda = new Tanda(dTxt);
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj1 = new Benda(level,"B");
            addObject(obj1, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("-");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj2 = new Benda(level,"A");
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            //Tanya Berapa A
            osy += (lebar+30);
            osx=0;
            // These three tiles are placed right to left, so the row reads A = ?.
            tanda = new Tanda("?");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj2 = new Benda(level,"A");
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            Jawaban jawaban = new Jawaban(jawabDefault[0]);
            // The three choices share one row lebar*6+50 below the first equation row. They sit at
            // 50+lebar left of centre, at centre and 50+lebar right of centre, in slot order 0, 1,
            // 2.
            addObject(jawaban, (int)(getWidth()*0.5+50+lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[1]);
            addObject(jawaban, (int)(getWidth()*0.5), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[2]);
            addObject(jawaban, (int)(getWidth()*0.5-50-lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            
        }else if(level>0 && level<5){
            // Levels 1–4 draw a and b from 0–19, with b never equal to a. The unknowns get two
            // different random letters, and the question asks for either one.
            int osx = 0, osy = 0;
            int a = rand.nextInt(20);
            int b = randBukan(a, 0, 20);
            int c = a+b;
            int i = rand.nextInt(25);
            // The string has 25 characters, which matches the index range of nextInt(25).
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXZ";
            String h = alphabet.charAt(i)+"";
            // Drawing a new index that is not i keeps the two letters h and g different.
            i = randBukan(i,0,25);
            int d = a-b;
            String g = alphabet.charAt(i)+"";
            String answer = "";
            // Picks the asked unknown at random: a under letter h, or b under letter g. The answer
            // tile shows the matching letter.
            if(rand.nextInt(2)==1){
                jawab = a;
                answer = h;
            }else{
                jawab = b;
                answer = g;
            }
            
            jawabDefault[0] = randBukan(jawab, 0, 20);
            do
                jawabDefault[1] = randBukan(jawab, 0, 20);
            while(jawabDefault[1] == (jawabDefault[0]));
            do
                jawabDefault[2] = randBukan(jawab, 0, 20);
            while(jawabDefault[2] == (jawabDefault[0]) || jawabDefault[2] == (jawabDefault[1]) );
            jawabDefault[rand.nextInt(3)] = jawab;
            Tanda tanda;
            //A+B=C
            String cTxt = c+"";
            tanda = new Tanda(cTxt);
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj1 = new Benda(level,g);
            addObject(obj1, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("+");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj2 = new Benda(level,h);
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            //A-B=D
            osy +=(lebar+30);
            osx=0;
            String dTxt = d+"";
            tanda = new Tanda(dTxt);
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj1 = new Benda(level,g);
            addObject(obj1, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("-");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj2 = new Benda(level,h);
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            //Tanya Berapa A
            osy += (lebar+30);
            osx=0;
            tanda = new Tanda("?");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj2 = new Benda(level,answer);
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            Jawaban jawaban = new Jawaban(jawabDefault[0]);
            addObject(jawaban, (int)(getWidth()*0.5+50+lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[1]);
            addObject(jawaban, (int)(getWidth()*0.5), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[2]);
            addObject(jawaban, (int)(getWidth()*0.5-50-lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            
        }else if(level>=5 && level<10){
            // a comes from nextInt(20)-10, giving -10 to 9. randBukan gives b from the same range,
            // never equal to a. So c and d may be negative.
            int osx = 0, osy = 0;
            int a = rand.nextInt(20)-10;
            int b = randBukan(a, -10, 10);
            int c = a+b;
            int d = a-b;
            int i = rand.nextInt(25);
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXZ";
            String h = alphabet.charAt(i)+"";
            String g = alphabet.charAt(randBukan(i,0,25))+"";
            String answer = "";
            if(rand.nextInt(2)==1){
                jawab = a;
                answer = h;
            }else{
                jawab = b;
                answer = g;
            }
            
            // The wrong choices come from the same -10 to 9 range as the unknowns, so a negative
            // right answer has negative alternatives beside it.
            jawabDefault[0] = randBukan(jawab, -10, 10);
            do
                jawabDefault[1] = randBukan(jawab, -10, 10);
            while(jawabDefault[1] == (jawabDefault[0]));
            do
                jawabDefault[2] = randBukan(jawab, -10, 10);
            while(jawabDefault[2] == (jawabDefault[0]) || jawabDefault[2] == (jawabDefault[1]) );
            jawabDefault[rand.nextInt(3)] = jawab;
            Tanda tanda;
            //A+B=C
            String cTxt = c+"";
            tanda = new Tanda(cTxt);
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj1 = new Benda(level,g);
            addObject(obj1, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("+");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj2 = new Benda(level,h);
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            //A-B=D
            osy +=(lebar+30);
            osx=0;
            String dTxt = d+"";
            tanda = new Tanda(dTxt);
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj1 = new Benda(level,g);
            addObject(obj1, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("-");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj2 = new Benda(level,h);
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            //Tanya Berapa A
            osy += (lebar+30);
            osx=0;
            tanda = new Tanda("?");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            obj2 = new Benda(level,answer);
            addObject(obj2, (int)(getWidth()*0.5+130-lebar*osx), (int)(getHeight()*0.5-125+osy));
            Jawaban jawaban = new Jawaban(jawabDefault[0]);
            addObject(jawaban, (int)(getWidth()*0.5+50+lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[1]);
            addObject(jawaban, (int)(getWidth()*0.5), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[2]);
            addObject(jawaban, (int)(getWidth()*0.5-50-lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            
        }else if(level>=10 && level<20){
            // posX: geser horizontal baris, osx: kolom dihitung dari kanan
            int posX = lebar*4, osx = 0, osy = 0;
            // Levels 10–19 show two equations, each combining a and b with their own coefficients
            // of magnitude 1 or 2 and random signs. [l, t) is the value range for the unknowns and
            // the wrong choices.
            int a = 0,b=0, l=0,t=0;
            // From level 15, values come from -20 to 19. Before that they come from 1 to 9, which
            // still leaves eight values besides jawab for the three distinct wrong choices.
            if(level>=15){
                l=-20;
                t=20;
                a = rand.nextInt(t-l)+l;
                b = rand.nextInt(t-l)+l;
            }else{
                l=1;
                t=10;
                a = rand.nextInt(t-l)+l;
                b = rand.nextInt(t-l)+l;
            }
                
            int i = rand.nextInt(25);
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXZ";
            String h = alphabet.charAt(i)+"";
            String g = alphabet.charAt(randBukan(i,0,25))+"";
            String answer = "";
            if(rand.nextInt(2)==1){
                jawab = a;
                answer = h;
            }else{
                jawab = b;
                answer = g;
            }
            jawabDefault[0] = randBukan(jawab, l, t);
            do
                jawabDefault[1] = randBukan(jawab, l, t);
            while(jawabDefault[1] == (jawabDefault[0]));
            do
                jawabDefault[2] = randBukan(jawab, l, t);
            while(jawabDefault[2] == (jawabDefault[0]) || jawabDefault[2] == (jawabDefault[1]) );
            jawabDefault[rand.nextInt(3)] = jawab;
            Tanda tanda;
            //A+B=C+D
            int aC = rand.nextInt(2)+1;
            int bC = rand.nextInt(2)+1;
            int aProt = rand.nextInt(2)==0?-1:1;
            int bProt = rand.nextInt(2)==0?-1:1;
            // Example: a=3, b=5, aC=2, aProt=1, bC=1 and bProt=-1 give 2*3-5=1, so the row reads h
            // + h - g = 1.
            String cTxt = (aProt*aC*a+bProt*bC*b)+"";
            tanda = new Tanda(cTxt);
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            // Every copy of g is followed to its left by a sign tile made from bProt. Because the
            // b term is always preceded by another term, its sign is always drawn.
            for(int i2 =0;i2<bC;i2++){
                osx++;
                Benda obj1 = new Benda(level,g);
                addObject(obj1, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                osx++;
                tanda = new Tanda(bProt);
                addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            }
            for(int i2 =0;i2<aC;i2++){
                osx++;
                Benda obj2 = new Benda(level,h);
                addObject(obj2, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                // Between copies of h a sign tile is always placed. Before the leftmost copy one
                // is added only when the sign is negative, so a leading plus is never drawn.
                if(i2==aC-1){
                    if(aProt<0){
                        osx++;
                        tanda = new Tanda(aProt);
                        addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                    }
                    
                }else{
                    osx++;
                    tanda = new Tanda(aProt);
                    addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                }
            }
            //C+D=F
            osy +=(lebar+30);
            osx=0;
            // The second equation draws fresh coefficients and signs but uses the same a and b. They
            // are drawn again while they are proportional to the first equation's, so that the two
            // equations fix a and b.
            int aPertama = aProt*aC, bPertama = bProt*bC;
            do{
                aC = rand.nextInt(2)+1;
                bC = rand.nextInt(2)+1;
                aProt = rand.nextInt(2)==0?-1:1;
                bProt = rand.nextInt(2)==0?-1:1;
            }while(aProt*aC*bPertama == bProt*bC*aPertama);
            // The second result uses the same a and b as the first, so both equations hold for the
            // shown answer.
            String dTxt = (aProt*aC*a+bProt*bC*b)+"";
            tanda = new Tanda(dTxt);
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            for(int i2 =0;i2<bC;i2++){
                osx++;
                Benda obj1 = new Benda(level,g);
                addObject(obj1, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                osx++;
                tanda = new Tanda(bProt);
                addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            }
            for(int i2 =0;i2<aC;i2++){
                osx++;
                Benda obj2 = new Benda(level,h);
                addObject(obj2, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                if(i2==aC-1){
                    if(aProt<0){
                        osx++;
                        tanda = new Tanda(aProt);
                        addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                    }
                    
                }else{
                    osx++;
                    tanda = new Tanda(aProt);
                    addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                }
            }
            //Tanya Berapa A
            osy += (lebar+30);
            osx=0;
            tanda = new Tanda("?");
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj2 = new Benda(level,answer);
            addObject(obj2, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            Jawaban jawaban = new Jawaban(jawabDefault[0]);
            addObject(jawaban, (int)(getWidth()*0.5+50+lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[1]);
            addObject(jawaban, (int)(getWidth()*0.5), (int)(getHeight()*0.5-125+(lebar*6)+50));
            jawaban = new Jawaban(jawabDefault[2]);
            addObject(jawaban, (int)(getWidth()*0.5-50-lebar), (int)(getHeight()*0.5-125+(lebar*6)+50));
            
        }else if(level>=20 && level<30){
            // Three-unknown rows are wider, so the spacing is set to 50 and lebar is read back.
            // All positions in this band then use the new width.
            Kotak.setLebar(50);
            lebar = Kotak.getLebar();
            // posX: geser horizontal baris, osx: kolom dihitung dari kanan
            int posX = lebar*6, osx = 0, osy = 0;
            int a = 0,b=0, c=0,l=0,t=0;
            
            // From level 25 the values come from -20 to 19. Below that they come from 1 to 9.
            if(level>=25){
                l=-20;
                t=20;
                
            }else{
                l=1;
                t=10;
                
            }
            a = rand.nextInt(t-l)+l;
            b = rand.nextInt(t-l)+l;
            c = rand.nextInt(t-l)+l;
                
            int i = rand.nextInt(25);
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXZ";
            String h = alphabet.charAt(i)+"";
            String g = alphabet.charAt(randBukan(i,0,25))+"";
            String k="";
            // k is drawn with randBukan(i,…), so it always differs from h. The loop redraws while
            // it equals g, so h, g and k are three distinct letters.
            while((k = alphabet.charAt(randBukan(i,0,25))+"").equals(g)){
            }
            String answer = "";
            // A draw of 1 asks for a (h), 2 asks for c (k), and 0 asks for b (g).
            i = rand.nextInt(3);
            if(i==1){
                jawab = a;
                answer = h;
            }else if(i==2){
                jawab = c;
                answer = k;
            }else{
                jawab = b;
                answer = g;
            }
            jawabDefault[0] = randBukan(jawab, l, t);
            do
                jawabDefault[1] = randBukan(jawab, l, t);
            while(jawabDefault[1] == (jawabDefault[0]));
            do
                jawabDefault[2] = randBukan(jawab, l, t);
            while(jawabDefault[2] == (jawabDefault[0]) || jawabDefault[2] == (jawabDefault[1]) );
            jawabDefault[rand.nextInt(3)] = jawab;
            Tanda tanda;
            // v starts at -1 so that the first increment makes it 0 for row 0.
            int v=-1;
            int[][] koef = new int[3][];
            for(int o=0;o<3;o++){
                // All three equations share a, b and c but draw their own coefficients and signs.
                // A row is drawn again while it leaves the rows so far linearly dependent, so that
                // the three equations fix a, b and c.
                // v places row o at (lebar+20)*o below the first row, i.e. 0, 70 and 140.
                osx=0; osy = 0;
                v++;
                //A+B=C+D
                int aC, bC, cC, aProt, bProt, cProt;
                do{
                    aC = rand.nextInt(2)+1;
                    bC = rand.nextInt(2)+1;
                    cC = rand.nextInt(2)+1;
                    aProt = rand.nextInt(2)==0?-1:1;
                    bProt = rand.nextInt(2)==0?-1:1;
                    cProt = rand.nextInt(2)==0?-1:1;
                    koef[o] = new int[]{aProt*aC, bProt*bC, cProt*cC};
                }while(bergantung(koef, o));
                String cTxt = (aProt*aC*a+bProt*bC*b+cProt*cC*c)+"";
                tanda = new Tanda(cTxt);
                // osy is reset at the top of each row, so after the loop it holds the last row's
                // offset rather than a sum of all rows.
                osy+=(lebar+20)*v;
                addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                osx++;
                tanda = new Tanda("=");
                addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                // The c term is placed first from the right, then b, then a. Left to right the row
                // reads a-term, b-term, c-term = result.
                for(int i2 =0;i2<cC;i2++){
                    osx++;
                    Benda obj1 = new Benda(level,k);
                    addObject(obj1, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                    osx++;
                    tanda = new Tanda(cProt);
                    addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                }
                    
                for(int i2 =0;i2<bC;i2++){
                    osx++;
                    Benda obj1 = new Benda(level,g);
                    addObject(obj1, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                    osx++;
                    tanda = new Tanda(bProt);
                    addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                }
                for(int i2 =0;i2<aC;i2++){
                    osx++;
                    Benda obj2 = new Benda(level,h);
                    addObject(obj2, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                    if(i2==aC-1){
                        if(aProt<0){
                            osx++;
                            tanda = new Tanda(aProt);
                            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                        }

                    }else{
                        osx++;
                        tanda = new Tanda(aProt);
                        addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
                    }
                }
            }
            //Tanya Berapa A
            osy += (lebar+20);
            osx=0;
            tanda = new Tanda("?");
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            tanda = new Tanda("=");
            addObject(tanda, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            osx++;
            Benda obj2 = new Benda(level,answer);
            addObject(obj2, (int)(getWidth()*0.5+posX-lebar*osx), (int)(getHeight()*0.5-125+osy));
            Jawaban jawaban = new Jawaban(jawabDefault[0]);
            // The choices sit lebar*7+20 below the first row. With lebar 50 that is 370, which
            // clears the question row at 210.
            addObject(jawaban, (int)(getWidth()*0.5+50+lebar), (int)(getHeight()*0.5-125+(lebar*7)+20));
            jawaban = new Jawaban(jawabDefault[1]);
            addObject(jawaban, (int)(getWidth()*0.5), (int)(getHeight()*0.5-125+(lebar*7)+20));
            jawaban = new Jawaban(jawabDefault[2]);
            addObject(jawaban, (int)(getWidth()*0.5-50-lebar), (int)(getHeight()*0.5-125+(lebar*7)+20));
            
            
        
        }
        
        //Level Bar
        String nLevel = "Question ("+(level+1)+"/30) ";
        
        // Shows the level counted from 1. For example, level 0 gives "Question (1/30) ".
        Title title = new Title(nLevel);
        addObject(title, 
                (int)(getWidth()*0.5), 
                (int)(getHeight()*0.5-125-80)
             );
        // This label sits lebar*5+20 below the first row. It follows the lebar value in force for
        // the band, so it is placed lower in the 20–29 band.
        title = new Title("The correct answer is ");
        addObject(title, 
                (int)(getWidth()*0.5), 
                (int)(getHeight()*0.5-125+(lebar*5)+20)
            );
        
        //Reload Button
        BtnReload reload = new BtnReload();
        // The reload button is placed 100 pixels in from the right and bottom edges. With the
        // default size that is (394, 600).
        addObject(reload, 
                getWidth()-100, 
                getHeight()-100
            );
    }
    
    public void ReloadLevel(){}
    public void inputResult(){}
    /**
     * Compares a picked value with jawab from the last prepare call and passes the outcome to
     * showAnswer as a boolean.
     */
    public void getAnswer(int jawaban){
        if(jawaban == (jawab)){
            showAnswer(true);
        }else{
            showAnswer(false);
        }
    }
    public void showAnswer(boolean correct){
        
    
    }
    public void onPlayAgain(){}
    public void onExit(){}
    /**
     * Returns the level stored by the last prepare call, or 0 before the first one.
     */
    public int getLevel(){
        return level;
    }
}
