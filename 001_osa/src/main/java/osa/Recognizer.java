/*
 * Compiles text rules of the form (S,L,S)=(S,list,OL) into the parallel tables FT and FA, splits
 * an input chain into a token tape, and runs a stack-driven matching loop over that tape.
 * ExpressAnanlyze drives everything: GenerateAll cleans each rule line with Clear and parses it,
 * Automat.Init fills the tape and stack, and the loop applies matching rules and writes a snapshot
 * per step into FL. Errors from any stage go through AddError into FE. The err counter and all
 * tables are instance fields that are never reset, so a second run on the same object sees earlier
 * errors and earlier rule slots.
 */
package osa;

import java.util.ArrayList;
import java.util.Stack;

public class Recognizer {

    /**
     * Capacity shared by the tape, the rule tables, the step log and the error list; filling the
     * rule table gives error 12, filling the tape or the log gives error 13.
     */
    private int dim = 2000;

    //*******************
    //Стек,лента
    public class Automat {
        /**
         * Token tape; only the first m_cnt cells are valid, and the last valid one is the end
         * marker added by Init unless the tape overflowed.
         */
        public String m_lenta [] = new String[dim];    //лента
        /**
         * Raw stack of String symbols; Init puts the "[]" bottom marker under the start symbol,
         * and the top is compared against FTable.S and FTable.OL.
         */
        public Stack m_stack = new Stack();         //стек
        public int m_step;                          //номер шага
        int m_cnt;                                  //количество токенов
        /**
         * Splits lenta into tokens: a quoted run becomes one token with its quotes, spaces are
         * dropped and any other character is its own token; e.g. "ab" c gives "ab", c and the end
         * marker, so m_cnt is 3.
         */
        public void Init(String lenta,String sp){

            int i=0;
            int t=0;int j=0;int p=0;
            while(i<lenta.length()){
                // The inner loop leaves i on the closing quote, or at the end of the string when
                // the quote is unterminated, and j counts the characters after the opening quote.
                if(lenta.charAt(i)=='"'){
                    t=i;j=0;
                    do{
                        j++;i++;
                    }while(i<lenta.length()&&lenta.charAt(i)!='"');
                    if(p==dim){break;}
                    // Math.min keeps an unterminated quote from reading past the end, so such a
                    // token runs to the end of the input.
                    m_lenta[p]=new String(lenta.substring(t,Math.min(t+j+1,lenta.length())));
                    p++;
                }
                else if(lenta.charAt(i)==' '){;}
                else{
                    if(p==dim){break;}
                    m_lenta[p]=new String(lenta.substring(i,i+1));
                    p++;
                }
                i++;
            }
            // On overflow no end marker is written, so the tape holds exactly dim tokens.
            if(p==dim){AddError(0,13);}
            else{
                A.m_lenta[p]=new String("\"-|\"");
                p++;
            }
            m_cnt = p;
            // Order matters: the bottom marker goes in first so the start symbol sp is on top when
            // matching begins.
            m_stack.push("\"[]\"");
            m_stack.push(sp);
            m_step=0;
        }
    }

    //*******************
    //**список функций**
    class FTable{
        /**
         * One record per compiled rule: L is the tape token to match, S the stack top to match, OL
         * the symbol after the replacement list, R the rule rebuilt as text for the log, a the
         * rule's own index.
         */
        String L;
        String OL;
        String S;
        String R;
        int a;
    }

    //*******************
    //**действия над списком**
    class FAction{
        public String toSTACK;  //то,что нужно положить в стек
        /**
         * Replacement symbols in the order they are pushed, so the last one ends on top of the
         * stack; only the first cnt entries are set.
         */
        String m_list [] = new String[dim]; //действие над строкой в стеке
        /**
         * Set to 1 when the rule line starts with one or more '*'; such rules leave the tape
         * position unchanged in every branch of the matcher except the one where L equals S.
         */
        int type;                           //* или нет
        int cnt;                            //количество разрешенных токенов
    }

    class FLog{
        /**
         * Copy of the stack at this step, stored in reverse, so index 0 holds the top symbol.
         */
        public Stack STACK; //стек
        /**
         * Remaining tape from the current position, with the current token framed by arrows.
         */
        String Chain; //цепочка
        String Function;  //используемая функция
        /**
         * Accumulated output: each step starts from the previous step's text with '#' turned into
         * spaces and may append the rule's OL.
         */
        String Outchain;  //сменненная часть цепочки
        ArrayList Errors = new ArrayList();
        /**
         * Only FL[0].steps is set; it holds the number of the last logged step.
         */
        int steps;
    }

    //*******************
    //**хранят сведения об ошибкеe
    class FError{
        /**
         * str holds the index of the rule line (0 for tape and log errors), pos the error code
         * passed to AddError.
         */
        public int str; //строка
        public int pos; //тип ошибки
        public int col;
    }

    /**
     * FT and FA share indices: FT[f] and FA[f] describe the same rule.
     */
    public FTable FT [] = new FTable[dim];
    public FAction FA [] = new FAction[dim];
    /**
     * FL[0] is the base entry whose empty Outchain the first step builds on.
     */
    public FLog FL [] = new FLog[dim];
    public FError FE [] = new FError[dim]; //ошибки
    public Automat A = new Automat();

    //публичные
    //разбор строки
    public String Clear(String in){
            // Removes spaces outside quotes and angle brackets, copies "..." and #...# runs
            // unchanged and cuts at an unquoted "--"; e.g. (S, a ,<x y>)= (S,"p q",$) -- note
            // becomes (S,a,<x y>)=(S,"p q",$).
            String out = "";
    	    int i=0;
    	    int s=0;
    	    // A line that begins with "--" is a whole-line comment and yields an empty string,
    	    // which GenerateAll skips.
    	    if(in.startsWith("--"))return "";
    	    do{
    	    	    if(in.length()==0)return "";
    	    	    if(in.startsWith("--",i))break; //комментарий вне кавычек
    	    	    // The quoted run is copied without its closing quote; i stops on that quote
    	    	    // and the general step below appends it; an unterminated quote returns the
    	    	    // input unchanged, spaces included.
    	    	    if(in.charAt(i)=='"'){
    	    	    	    do{
    	    	    	    	    out=out+in.charAt(i);
    	    	    	    	    i++;
    	    	    	    	    if(in.length()==i)return in;
    	    	    	    }while(in.charAt(i)!='"');
    	    	    }
    	    	    if(in.charAt(i)=='#'){
    	    	    	    do{
    	    	    	    	    out=out+in.charAt(i);
    	    	    	    	    i++;
    	    	    	    	    if(in.length()==i)return in;
    	    	    	    }while(in.charAt(i)!='#');
    	    	    }
    	    	    // s is 2 between '<' and '>' so spaces inside a nonterminal name survive; the
    	    	    // bracket characters themselves are copied by the non-space check below.
    	    	    if((in.charAt(i)=='<')&&(s==0)){s=2;}
    	    	    if((in.charAt(i)=='>')&&(s==2)){s=0;}
    	    	    if((in.charAt(i)==' ')&&(s==2)){out=out+in.charAt(i);}
    	    	    if(in.charAt(i)!=' '){out=out+in.charAt(i);}
                    i++;
    	    }while(i<in.length());
    	    return (out);
    }
    //*******************
    //разбор функций + вывод сгенерирванные дынные
    int err = 0; //ошибка

    /**
     * Records one error and returns the running count; once dim errors exist, further ones are
     * dropped without notice.
     */
    public int AddError(int str,int type){
        if(err!=dim){
            FE[err] = new FError(); //создание ошибки
            FE[err].str=str;
            FE[err].pos=type;
            err++;
        }
        return err;
    }

    /**
     * Parses each line as [*](S,L,S)=(S,list,OL); codes: 0 missing S, 1 missing comma or bad list,
     * 2 to 4 input ended early or no ')', 5 no '=', 6 no '(', 7 bad OL, 8 open quote, 9 open '<',
     * 10 open '#', 11 bracket used as a symbol, 12 table full, -1 empty list.
     */
    public int GenerateAll(ArrayList s,boolean Convert){
        FL[1000] = new FLog();
        String str = "";
        String r;
        int i=0,j=0,f=0,e=0,k=0,se=0;int t,w,type = 0;
        if(s.size()==0){
            AddError(0,-1);
            return -1;
        }
    	    do{
    	        r = Clear(s.get(i).toString());//очищенная строка
        	    j=0;se=0;type=0;
        	    // Runs at most once per line because every path ends in break or return; lines
        	    // that Clear empties are skipped without an error.
        	    while(r.length()!=0){  //не заканчивается функция
        	        // Leading '*' characters only set type; any other character before '(' is
        	        // error 6.
        	        if(r.charAt(j)!='(') {

                        if (r.charAt(j) == '*') {
                            type = 1;
                            if (++j < r.length()) continue;
                            break;
                        }
                        AddError(i, 6);
                        break;
            	    }
            	    j++;
            	    // f grows only after a rule parses fully, so a failed line's half-filled FT[f]
            	    // and FA[f] are replaced by the next line.
            	    FT[f] = new FTable();
            	    FA[f] = new FAction();
            	    FA[f].type=type;
            	    if(r.length()==j) {
                        AddError(i, 0);
            	        break; //завершение просмотра функции
            	    }
            	    if(r.charAt(j)!='S') {
                        AddError(i, 0);
            	        break; //завершение просмотра функции
            	    }
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 1);
            	        break; //завершение просмотра функции
            	    }
            	    if(r.charAt(j)!=',') {
                        AddError(i, 1);
            	        break; //завершение просмотра функции
            	    }
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 2);
            	        break; //завершение просмотра функции
            	    }
            	    // L is either a full quoted token, matching how Init tokenizes quotes, or one
            	    // character; '<', '>', '(' and ')' cannot stand alone here.
            	    if(r.charAt(j)=='"'){
            		    t=j;w=0;
            		    do{
            	 		    j++;w++;
            	 		    if(r.length()==j) {
                                se = 1;
                                AddError(i, 8);
            	 		    	break;
                            }
            		    }while(r.charAt(j)!='"');
            		    if(se==1){break;}
            		    FT[f].L=new String(r.substring(t,t+w+1));
            	    }
            	    else if((r.charAt(j)=='>')||(r.charAt(j)=='<')||(r.charAt(j)==')')||(r.charAt(j)=='(')) {
                        se = 1;
                        AddError(i, 11);
                        break; //завершение просмотра функции
            	    }
            	    else
            		    FT[f].L=new String(r.substring(j,j+1));
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 1);
            	        break; //завершение просмотра функции
            	    }
            	    if(r.charAt(j)!=',') {
                        AddError(i, 1);
            	        break; //завершение просмотра функции
            	    }
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 3);
            	        break; //завершение просмотра функции
            	    }
            	    // The stack symbol may also be a <...> or #...# run, so nonterminals of
            	    // several characters fit in one stack cell.
            	    if(r.charAt(j)=='<'){
            	    	    t=j;w=0;
            	    	    do{
            	    	    	    j++;w++;
            	    	    	    if(r.length()==j){
                                    se=1;
                                    AddError(i,9);
            	    	    	        break;
                                }
            	    	    }while(r.charAt(j)!='>');
            	    	    if(se==1){break;}
            	    	    FT[f].S=new String(r.substring(t,t+w+1));
            	    }
            	    else if(r.charAt(j)=='#'){
            	    	    t=j;w=0;
            	    	    do{
            	    	    	    j++;w++;
            	    	    	    if(r.length()==j){
                                    se=1;
                                    AddError(i,10);
            	    	    	        break;
                                }
            	    	    }while(r.charAt(j)!='#');
            	    	    if(se==1){break;}
            	    	    FT[f].S=new String(r.substring(t,t+w+1));
            	    }
            	    else if(r.charAt(j)=='"'){
            		    t=j;w=0;
            		    do{
            	 		    j++;w++;
            	 		    if(r.length()==j) {
                                se=1;
                                AddError(i,8);
            	 		    	break;
                            }
            		    }while(r.charAt(j)!='"');
            		    if(se==1){break;}
            		    FT[f].S=new String(r.substring(t,t+w+1));
            	    }
            	    else if((r.charAt(j)=='>')||(r.charAt(j)=='<')||(r.charAt(j)==')')||(r.charAt(j)=='(')) {
                        se=1;
                        AddError(i,11);
                        break; //завершение просмотра функции
            	    }
            	    else
            		    FT[f].S=new String(r.substring(j,j+1));
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 4);
            	        break; //завершение просмотра функции
            	    }
            	    if(r.charAt(j)!=')') {
                        AddError(i, 4);
            	        break; //завершение просмотра функции
            	    }
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 5);
            	        break; //завершение просмотра функции
            	    }
            	    if(r.charAt(j)!='=') {
                        AddError(i, 5);
            	        break; //завершение просмотра функции
            	    }
            	    j++;
            	    if(r.length()==j) {
                        AddError(i, 6);
            	        break; //завершение просмотра функции
            	    }
            	    if(r.charAt(j)!='(') {
                        AddError(i, 6);
            	        break; //завершение просмотра функции
            	    }
            	    j++;
                    if(r.length()==j) {
                        AddError(i,0);
                        break; //завершение просмотра функции
                    }
                    if(r.charAt(j)!='S') {
                        AddError(i,0);
                        break; //завершение просмотра функции
                    }
                    j++;
                    if(r.length()==j) {
                        AddError(i,1);
                        break; //завершение просмотра функции
                    }
                    if(r.charAt(j)!=',') {
                        AddError(i,1);
                        break; //завершение просмотра функции
                    }
                    j++;
                    if(r.length()==j) {
                        AddError(i,3);
                        break; //завершение просмотра функции
                    }
                        // Reads list items up to the next comma, each being <...>, #...#, "..." or
                        // one character; k counts them.
                        k = 0;
                        do {
                            if (r.charAt(j) == '<') {
                                t = j;
                                w = 0;
                                do {
                                    j++;
                                    w++;
                                    if (r.length() == j) {
                                        se = 1;
                                        AddError(i, 9);
                                        break; //завершение просмотра функции
                                    }
                                } while (r.charAt(j) != '>');
                                if (se == 1) {
                                    break;
                                }
                                FA[f].m_list[k] = new String(r.substring(t, t + w + 1));
                                k++;
                            } else if (r.charAt(j) == '#') {
                                t = j;
                                w = 0;
                                do {
                                    j++;
                                    w++;
                                    if (r.length() == j) {
                                        se = 1;
                                        AddError(i, 10);
                                        break; //завершение просмотра функции
                                    }
                                } while (r.charAt(j) != '#');
                                if (se == 1) {
                                    break;
                                }
                                FA[f].m_list[k] = new String(r.substring(t, t + w + 1));
                                k++;
                            } else if (r.charAt(j) == '"') {
                                t = j;
                                w = 0;
                                do {
                                    j++;
                                    w++;
                                    if (r.length() == j) {
                                        se = 1;
                                        AddError(i, 8);
                                        break; //завершение просмотра функции
                                    }
                                } while (r.charAt(j) != '"');
                                if (se == 1) {
                                    break;
                                }
                                FA[f].m_list[k] = new String(r.substring(t, t + w + 1));
                                k++;
                            } else if (r.charAt(j) == ',') { ///0 элемента
                                se = 1;
                                AddError(i, 1);
                                break; //завершение просмотра функции
                            } else if ((r.charAt(j) == '>') || (r.charAt(j) == '<') || (r.charAt(j) == ')') || (r.charAt(j) == '(')) {
                                se = 1;
                                AddError(i, 11);
                                break; //завершение просмотра функции
                            }
                            else {
                                FA[f].m_list[k] = new String(r.substring(j, j + 1));
                                k++;
                            }
                            j++;
                            // Running off the end inside the list, before its closing comma, is
                            // error 1.
                            if (r.length() == j) {
                                se=1;
                                AddError(i, 1);
                                break; //завершение просмотра функции
                            }
                        } while (r.charAt(j) != ',');
                        if (se == 1) {break;}
                    j++;
                    if(r.length()==j) {
                        AddError(i,0);
                        break; //завершение просмотра функции
                    }
                    // OL must be #...#, "..." or the single character '$'; anything else is error
                    // 7.
                    if(r.charAt(j)=='#'){
                        t=j;w=0;
                        do{
                            j++;w++;
                            if(r.length()==j) {
                                se=1;
                                AddError(i,10);
                                break; //завершение просмотра функции
                            }
                        }while(r.charAt(j)!='#');
                        if(se==1){break;}
                        FT[f].OL=new String(r.substring(t,t+w+1));
                    }
                    else if(r.charAt(j)=='"'){
                        t=j;w=0;
                        do{
                            j++;w++;
                            if(r.length()==j) {
                                se=1;
                                AddError(i,8);
                                break; //завершение просмотра функции
                            }
                        }while(r.charAt(j)!='"');
                        if(se==1){break;}
                        FT[f].OL=new String(r.substring(t,t+w+1));
                    }
                    else if(r.charAt(j)!='$') {
                        se = 1;
                        AddError(i,7);
                        break; //завершение просмотра функции
                    } else //$
                        FT[f].OL=new String(r.substring(j,j+1));
                    j++;
                    // Nothing after OL is error 7, not 4, even though a ')' is what is missing.
                    if(j==r.length()){
                        se=1;
                        AddError(i,7);
                        break; //завершение просмотра функции
                    }
                    if(se==1){break;}
                    if(r.charAt(j)!=')') { //завершение просмотра функции
                        se=1;
                        AddError(i,4);
                        break;
                    }
                    if(se==1){break;}
                    j++;
                    // Reached only when the whole line parsed; cnt fixes how many m_list entries
                    // the matcher pushes.
                    FT[f].a=f;
                    FA[f].cnt=k;
                    String q="";
                    for (int v=0; v<k; v++)
                        q+=FA[f].m_list[v];
                    // Rebuilds the rule in cleaned form; e.g. *(S,a,<E>)=(S,<T>b,$) gives L a, S
                    // <E>, list [<T>, b], OL $, and R *(S,a,<E>)=(S,<T>b,$).
                    str = new String("(S,"+FT[f].L+","+FT[f].S+")=(S,"+q+","+FT[f].OL+")");
                    if(FA[f].type==1)
                        FT[f].R = new String("*"+str);
                    else
                        FT[f].R = new String(str);
                    f++;
                    // The table is full; the remaining lines are not parsed.
                    if(f==dim){
                        AddError(i,12);
                        return -1;
                    }
                    break;
            }//while
            i++;
    	    }while(i<s.size());
    	    // err is cumulative, so any error, even one from an earlier call, makes the result -1
    	    // while f keeps the count of rules stored.
    	    if(err>0)return -1;
        return f;
    }//GENaLL
    //*******************
    //**основная функция**
    public int ExpressAnanlyze(ArrayList Functions,String Chain,boolean Convert,String SP){
    	    // Returns 1 when no rules were compiled, an error exists or the log overflows, 3 when
    	    // the stack becomes empty, and 2 when a full pass over the rules matches nothing; in
    	    // each case the step log is left in FL.
    	    int st=0,use=0,cp=0,i=0;
        int f=GenerateAll(Functions,Convert);
        A.Init(Chain,SP);
        FL[0]=new FLog();
        FL[0].Outchain="";
        FL[0].steps=0;
        // Init has already run, so the tape and stack are filled even when the rules failed.
        if(f<=0)return 1;
    	    // Each pass tries the rules in table order against the current state; after a match
    	    // the pass continues with the next rule on the changed state, so rule order affects
    	    // the result.
    	    do{ //step 2
        	    	    i=0;
            use=0;
        	    	    do{//step1
            	    	    // A rule fires if the current token equals L and the top equals S, or
            	    	    // if the top equals OL and L contains '$'; the second form does not
            	    	    // need a remaining token, so it can fire after the tape is used up.
            	    	    if(((cp<A.m_cnt)&&(A.m_lenta[cp].compareTo(FT[i].L)==0)&&(A.m_stack.lastElement().toString().compareTo(FT[i].S)==0))
            	    	        ||((A.m_stack.lastElement().toString().compareTo(FT[i].OL)==0) && (FT[i].L.indexOf("$")>=0))
                            ){ //true
                                // The check runs before st grows so FL[dim-1] is the last entry
                                // written.
                                if(st==dim-1){AddError(0,13);return 1;} //протокол шагов переполнен
                        	    	st++;
                                FL[st]=new FLog();
                            FL[st].Chain="";
                            FL[st].Outchain="";
                            FL[st].STACK = new Stack();
                        	    // Copies from the top down into a new stack, which reverses it for
                        	    // display.
                        	    for(int k = A.m_stack.size()-1;k>=0;k--){
                        	    	    FL[st].STACK.push(A.m_stack.get(k));
                        	    }
                        	    	    // Tokens from cp onward, with the current one framed; e.g.
                        	    	    // cp=0 on tape a, b shows the framed a followed by b.
                        	    	    for(int k=cp;k<A.m_cnt;k++) {
                                if (k == cp) {
                                    FL[st].Chain += "=->   " + A.m_lenta[k] + "   <-=\n      ";
                                }
                                else
                                    FL[st].Chain+=A.m_lenta[k];
                            }
                        FL[st].Function=FT[i].R;
                        	    // A rule whose L is exactly "$" and whose OL equals the top just
                        	    // pops and appends OL to the output.
                        	    if((A.m_stack.lastElement().toString().compareTo(FT[i].OL)==0)&&(FT[i].L.compareTo("$")==0)){
                        	    	    A.m_stack.pop();
                        	    	    FL[st].Outchain.replace('#',' ');
                            	    FL[st-1].Outchain.replace('#',' ');
                            	    FT[i].OL.replace('#',' ');
                            	    FL[st].Outchain=FL[st].Outchain+FL[st-1].Outchain.replace('#',' ')+FT[i].OL.replace('#',' ');
                        	    }
                        else if(FT[i].OL.compareTo("$")==0 && FA[i].m_list[0].compareTo("$")==0){
                            // A rule with OL "$" and list starting with "$" pops the symbol and,
                            // unless marked '*', also consumes a token.
                            A.m_stack.pop();
                            if (FA[i].type == 0)cp++;
                            FL[st].Outchain=FL[st].Outchain+FL[st-1].Outchain.replace('#',' ');
                        }
                        else{//a
                            // General case: the output carries the previous text forward and
                            // appends OL unless OL is "$".
                            FL[st].Outchain.replace('#', ' ');
                            FL[st - 1].Outchain.replace('#', ' ');
                            FT[i].OL.replace('#', ' ');
                            if (FT[i].OL.compareTo("$") != 0)
                                FL[st].Outchain = FL[st].Outchain + FL[st - 1].Outchain.replace('#', ' ') + FT[i].OL.replace('#', ' ');
                            else FL[st].Outchain = FL[st].Outchain + FL[st - 1].Outchain.replace('#', ' ');
                            // When L equals S the top is the same terminal as the token, so both
                            // are consumed regardless of '*'.
                            if (FT[i].L.compareTo(FT[i].S) == 0) {
                                FL[st].Outchain.replace('#', ' ');
                            	A.m_stack.pop();
                                cp++;
                            }//s==l
                            else//a
                                if (FA[i].m_list[0].charAt(0) != '$') {
                                    FL[st].Outchain.replace('#', ' ');
                                    if (FA[i].type == 0)cp++;
                                    A.m_stack.pop();
                                    for (int j = 0; j < FA[i].cnt; j++) {
                                        A.m_stack.push(FA[i].m_list[j]);
                                    }//for
                                }//a
                                else {//$
                                        // A list starting with '$' replaces the top with nothing.
                                        if (FA[i].type == 0) cp++;
                                    A.m_stack.pop();
                                }//$
                        }//a
                        // Marks the pass as productive so the outer loop makes another pass.
                        use=1;//step redo
                        // Acceptance requires popping the "[]" bottom marker as well; steps
                        // records how many steps were logged.
                        if (A.m_stack.isEmpty()) {
                            FL[0].steps = st;
                            return 3;
                        }
            	    	        }
            	    }while(++i<f);
        }while(use!=0);//end step2
        // Logs the final stuck state with no Function set, so the last entry shows the stack and
        // tape where matching stopped.
        st++;
        FL[st]=new FLog();
        FL[st].Chain=""; //no function
        FL[st].Outchain="";
        FL[0].steps=st;
        FL[st].STACK = new Stack();
        for(int k = A.m_stack.size()-1;k>=0;k--)
            FL[st].STACK.push(A.m_stack.get(k));
        for(int k=cp;k<A.m_cnt;k++){ //посдежний символ
            if(k==cp)FL[st].Chain+="=->   "+A.m_lenta[k]+"   <-=\n      ";
            else FL[st].Chain+=A.m_lenta[k];
        }
        // No rule applied during a whole pass while the stack was still non-empty.
        return 2;
    }
}
