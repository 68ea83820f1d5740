/*
 * Parses grammar rules written one per line as <name>::= followed by alternatives separated by |,
 * with quoted or single-character terminals, <...> nonterminals and $ for the empty string.
 * GrammarInit fills the terminal, nonterminal and rule tables and logs syntax errors through
 * AddError, using Clear to normalise each line first. When there are no errors, it computes
 * productive nonterminals (N_1), reachable symbols (D_1) and what is left out of them (N_2, D_2).
 * Only when the final check on those sets passes does it hand the rule table to LL1analysis.
 */
package osa;

import java.util.ArrayList;

public class Grammar {

    /**
     * Capacity shared by the rule table, the error table and nu. Reaching it while adding a rule
     * logs error 6 and stops parsing.
     */
    private int size = 2000;                //Макс. кол-во правил
    MainFrame GMainFrame;
    LL1analysis LL;

    public Grammar(MainFrame wFrame) {
        GMainFrame = wFrame;
    }

    /**
     * Terminals are stored as written, quotes included, or as single characters. addnew keeps
     * insertion order and skips duplicates.
     */
    public class TTable {                        //Таблица терминалов
        public ArrayList m_Ttable = new ArrayList();

        public void addnew(String t) {
            if (!m_Ttable.contains(t)) m_Ttable.add(t);
        }
    }

    public class NTable {                        //Таблица нетерминалов
        public ArrayList m_Ntable = new ArrayList();

        public void addnew(String t) {
            if (!m_Ntable.contains(t)) m_Ntable.add(t);
        }
    }

    /**
     * Each entry is one alternative: element 0 is the head nonterminal and the rest are its
     * right-side symbols in order. For example, <A>::=x|y gives two entries headed by <A>.
     */
    public class RTable {                        //Таблица правил
        public ArrayList[] m_rules = new ArrayList[size];
        public int m_size;                        //Кол-во выставленных правил
    }

    class RuleError {                            //Ошибка выставления правила
        public int str;                        //Номер строки в массиве ArrayList
        public int type;                    //Код ошибки: 0-нет закрыв.кавычки, 1-нет закрыв.скобки, 2-неправ.спец.символ, 3-неправ.символ, 4-присутствует терминал вне скобок. 5-пустое правило, 6-переполнение 7-не сущ разделитель правила, 8-не правильный разделитель
    }

    public int err = 0;                    //Кол-во ошибок
    public RTable RT = new RTable();        //Таблица правил
    public NTable NT = new NTable();        //Таблица нетерминалов
    public TTable TT = new TTable();        //Таблица терминалов
    /**
     * Filled by GrammarInit. N_1 holds nonterminals that derive a terminal string and D_1 the
     * symbols reachable from the start nonterminal; N_2 and D_2 hold what those leave out. Nothing
     * here is cleared, so a second call on the same instance adds to earlier contents.
     */
    public ArrayList D_1 = new ArrayList();
    public ArrayList N_1 = new ArrayList();
    public ArrayList D_2 = new ArrayList();
    public ArrayList N_2 = new ArrayList();
    RuleError[] RE = new RuleError[size];    //Таблица ошибок
    /**
     * Per-nonterminal label, indexed like NT.m_Ntable and set to a marker text for nonterminals
     * that have a $ alternative.
     */
    public String[] nu = new String[size];


    /**
     * Drops spaces outside quotes and angle brackets and cuts off a trailing -- comment. For
     * example, <a b> ::= "x y" | z becomes <a b>::="x y"|z, and a line starting with -- yields an
     * empty string.
     */
    public String Clear(String in) {            //Чистит строку от лишних пробелов
        String out = "";
        int i = 0, s = 0;

        if (in.startsWith("--")) return "";

        do {
            if (in.length() == 0) return "";
            if (in.startsWith("--", i)) break;    //Комментарий вне кавычек
            // Copies a quoted run verbatim, spaces included, and the closing quote is appended by
            // the checks below. If the closing quote is missing, the whole input is returned
            // untouched.
            if (in.charAt(i) == '"') {
                do {
                    out += in.charAt(i);
                    i++;
                    if (in.length() == i) return in;
                } while (in.charAt(i) != '"');
            }
            // s is 2 between < and >, where spaces are kept.
            if (in.charAt(i) == '<' && s == 0) s = 2;
            if (in.charAt(i) == '>' && s == 2) s = 0;
            if (in.charAt(i) == ' ' && s == 2) out += in.charAt(i);
            if (in.charAt(i) != ' ') out += in.charAt(i);
            i++;
        } while (i < in.length());

        return out;
    }


    /**
     * Records the error unless all size slots are already used, in which case it is dropped.
     * Returns the error count.
     */
    public int AddError(int str, int type) {        //Добавить ошибку
        if (err != size) {
            RE[err] = new RuleError();
            RE[err].str = str;
            RE[err].type = type;
            err++;
        }
        return err;
    }


    /**
     * Treats each element's toString as one rule definition, scanning it left to right. If no
     * error was logged, it runs the productivity and reachability passes.
     */
    public int GrammarInit(ArrayList s) {        //Составление правил
        //Возвращаемые значения: 0-Ничего нет, 1-Присутствуют ошибки, 2-Грамматика не удовлетворяет правилам, 3-Грамматика не пошущ ЛЛ1, 4-В100%...
        int i = 0, j, r = 0;
        char c;
        String w;
        int t = 0;
        int es = 0;
        int q = -1;
        // sem marks an unclosed quote or bracket and sem2 stops the right-side scan. sem3 ends the
        // line once a right-side symbol or error was handled, and sem5 is set after $ so that
        // nothing may follow it in that alternative.
        boolean sem = false, sem2 = false, sem3 = false, sem4 = false, sem5 = false, hasall;


        // The end marker "-|" enters the terminal table first, even when the input turns out to be
        // empty.
        TT.addnew("\"-|\"");            //Добавление 1-го тема терминального правила


        if (s.size() == 0) return 0;

        do {
            j = 0;
            sem = false;
            sem3 = false;
            sem4 = false;
            sem5 = false;
            do {
                // Blank lines and lines holding only a -- comment clear to "" and are skipped.
                w = Clear(s.get(i).toString());
                if (w.length() == 0) break;
                
                c = w.charAt(j);
                
                // The head nonterminal must open the line, and its text, brackets included, names
                // a new rule. For example, <expr> at j = 0 stops with r = 5 and takes substring(0,
                // 6).
                if (c == '<') {    //НЕТЕРМИНАЛ (1-я строка)
                    t = j;
                    r = 0;
                    do {
                        j++;
                        r++;
                        if (j >= w.length()) {
                            sem = true;
                            this.AddError(i, 1);
                            break; //Нет закрывающей скобки
                        }
                    } while (w.charAt(j) != '>');
                    if (sem == true) break;
                    
                    NT.addnew(w.substring(t, r + t + 1));
                    q++;
                    // A rule index equal to size means the table is full, so error 6 is logged and
                    // 1 is returned at once.
                    if (q == size)
                    {this.AddError(i, 6); return 1;}
                    
                    RT.m_rules[q] = new ArrayList();
                    RT.m_rules[q].add(w.substring(t, r + t + 1));    //Заносим НЕТЕРМИНАЛ

                    // The next three characters must be ::=. A missing colon is error 7, and a
                    // missing = is error 8.
                    j++;
                    if (j >= w.length()) {
                        this.AddError(i, 7);
                        break;
                    }
                    if (w.charAt(j) != ':') { this.AddError(i, 7); break; } //Не существующий разделитель правил

                    j++;
                    if (j >= w.length()) {
                        this.AddError(i, 7);
                        break;
                    }
                    if (w.charAt(j) != ':') { this.AddError(i, 7); break; } //Не существующий разделитель правил


                    j++;
                    if (j >= w.length()) {
                        this.AddError(i, 8);
                        break;
                    }
                    if (w.charAt(j) != '=') { this.AddError(i, 8); break; } //Не правильный разделитель правил
                    
                    // Nothing after ::= is error 2.
                    j++;
                    if (j >= w.length()) {
                        this.AddError(i, 2);
                        break;
                    } //Нет символа конца правила или начала, равно там или что еще.
                    
                    sem2 = false;
                    do {
                        c = w.charAt(j);  //ВТОРАЯ ЧАСТЬ
                        switch (w.charAt(j)) {
                            // A quoted terminal is kept with its quotes. It may not follow $ in
                            // the same alternative (error 4).
                            case '"':    //ТЕРМИНАЛ
                                t = j;
                                r = 0;
                                if (sem4 == true) { sem2 = true; this.AddError(i, 4); break; }
                                if (sem5 == true) { sem2 = true; this.AddError(i, 4); break; }
                                do {
                                    j++;
                                    r++;
                                    if (j >= w.length()) {
                                        sem = true;
                                        this.AddError(i, 0);
                                        break;
                                    } //Нет закрывающей кавычки
                                } while (w.charAt(j) != '"');
                                if (sem == true) {
                                    sem2 = true;
                                    break;
                                }
                                sem3 = true;
                                TT.addnew(w.substring(t, r + t + 1));
                                RT.m_rules[q].add(w.substring(t, r + t + 1));    //Заносим ТЕРМИНАЛ
                                break;

                            case '<':    //НЕТЕРМИНАЛ

                                t = j;
                                r = 0;
                                if (sem4 == true) { sem2 = true; this.AddError(i, 4); break; }
                                if (sem5 == true) { sem2 = true; this.AddError(i, 4); break; }
                                do {
                                    j++;
                                    r++;
                                    if (j >= w.length()) {
                                        sem = true;
                                        this.AddError(i, 1);
                                        break;
                                    } //Нет закрывающей скобки
                                } while (w.charAt(j) != '>');
                                if (sem == true) {
                                    sem2 = true;
                                    break;
                                }
                                sem3 = true;
                                NT.addnew(w.substring(t, r + t + 1));
                                RT.m_rules[q].add(w.substring(t, r + t + 1));    //Заносим НЕТЕРМИНАЛ
                                break;


                            // | starts a new alternative. It may not follow ::= or another |, and
                            // it may not end the line (error 2).
                            case '|':    //РАЗДЕЛИТЕЛЬ ПРАВИЛ

                                if (sem4 == true) { sem2 = true; this.AddError(i, 4); break; }    //Проверка знака правила вместе с $
                                if (w.charAt(j - 1) == '=') { sem2 = true; sem3 = true; this.AddError(i, 2); break; } //Если вначале стоит знак |
                                if (w.charAt(j - 1) == '|') { sem2 = true; sem3 = true; this.AddError(i, 2); break; }  //Если много знаков |
                                
                                j++;
                                sem4 = false;
                                if (j >= w.length()) {
                                    sem2 = true;
                                    this.AddError(i, 2);
                                    break;
                                } //Конец строки а за ним символ |
                                if (w.charAt(j) == ' ') { sem2 = true; this.AddError(i, 2); break; } //После символа | нет пробела
                                j--;

                                // The new entry copies the head of the previous one, so every
                                // alternative carries its nonterminal at element 0.
                                q++;
                                if (q == size) { this.AddError(i, 6); return 1; }   //Переполнение массива правил
                                RT.m_rules[q] = new ArrayList();

                                RT.m_rules[q].add(RT.m_rules[q - 1].get(0));    //Заносим нетерминал
                                // Clearing sem5 allows $ again in the new alternative.
                                sem5 = false;
                                break;

                            case ' ':
                                break;

                            // These characters cannot appear bare on the right side, so they are
                            // error 3.
                            case '>':
                            case ')':
                            case '(':
                            case ':':
                            case ',':
                                sem3 = true;
                                sem2 = true;
                                this.AddError(i, 3);
                                break;

                            // Any other character becomes a one-character terminal.
                            default:
                                t = j;
                                r = 0;
                                sem3 = true;
                                if (sem4 == true) { sem2 = true; this.AddError(i, 4); break; }  //Проверка кода $ на другие символы
                                if (sem5 == true) { sem2 = true; this.AddError(i, 4); break; }
                                
                                // $ is accepted only as the first symbol of an alternative; after
                                // another symbol it is error 4. For example, <A>::=a$ fails while
                                // <A>::=a|$ passes.
                                if (w.substring(j, j + 1).compareTo("$") == 0) {    //ПУСТОЙ СИМВОЛ
                                    sem4 = true;
                                    sem5 = true;
                                    if (RT.m_rules[q].size() > 1) {
                                        sem2 = true;
                                        this.AddError(i, 4);
                                        break;
                                    } else sem4 = false;
                                }


                                TT.addnew(w.substring(j, j + 1));
                                RT.m_rules[q].add(w.substring(j, j + 1));    //Заносим ТЕРМИНАЛ
                                break;
                        }
                        j++;
                    } while ((sem2 != true) && (j < w.length()));
                    // Once the right side has handled a symbol or an error, the line is finished.
                    if (sem3 == true) break;
                } else if (c != ' ') {
                    this.AddError(i, 3);
                    break;
                }
                j++;
            } while (j < w.length());

            i++;

        } while (i < s.size());

        // Any logged error returns 1 here, before the sets are built.
        if (err > 0) return 1;            //Если были ошибки

        // $ only marks an empty alternative and is not kept as a terminal.
        TT.m_Ttable.remove("$");        //Удаляем не нужный терминал в списке терминалов
        
        RT.m_size = q + 1;                //////Кол-во правил

        // A list containing no rule, for example only comments, returns 0.
        if (RT.m_size == 0) return 0;


        ////////////ОПРЕДЕЛЯЕМ НЕТЕРМИНАЛЫ, В СОСТАВЕ ПРАВИЛ КОТОРЫХ СОДЕРЖИТЬСЯ $

        int k = 0;
        for (i = 0; i < RT.m_size; i++) nu[i] = new String("");    //Обнуляем

        // A rule whose first right-side symbol is $ labels its head in nu, at the head's index in
        // NT.
        for (i = 0; i < RT.m_size; i++)
            if (RT.m_rules[i].get(1).toString().compareTo("$") == 0) {
                k = NT.m_Ntable.indexOf(RT.m_rules[i].get(0));
                nu[k] = new String(" - аннулирующий");
            }

        //////////// Создаем наборы по алгоритму составления ЛЛ-1-совместимой грамматики


        boolean has = false;
        k = 0;

        //N'
        int presize;
        // N_1 grows until a whole round adds nothing. First, heads of rules with no nonterminal on
        // the right are added; then heads whose right-side nonterminals are all in N_1. For
        // <S>::=<A>"b" and <A>::=a, the first round adds <A> and then <S>.
        do {
            presize = N_1.size();
            i = 0;
            j = 0;
            do {
                has = false;
                k = 1;

                do {
                    if (RT.m_rules[i].get(k).toString().startsWith("<")) has = true;
                    k++;
                } while (k < RT.m_rules[i].size());

                if (has == false) {
                    if (!N_1.contains(RT.m_rules[i].get(0)) && RT.m_rules[i].get(0).toString().startsWith("<"))
                        N_1.add(RT.m_rules[i].get(0));
                }
                i++;
            } while (i < RT.m_size);

            i = 0;
            j = 0;
            hasall = true;
            do {
                j = 1;
                hasall = true;
                do {
                    if (RT.m_rules[i].get(j).toString().startsWith("<")) if (!N_1.contains(RT.m_rules[i].get(j)))
                        hasall = false;
                    j++;
                } while (j < RT.m_rules[i].size());

                if (hasall == true)
                    if (!N_1.contains(RT.m_rules[i].get(0)))
                        N_1.add(RT.m_rules[i].get(0));
                i++;
            } while (i < RT.m_size);
        } while (N_1.size() != presize);




        //D'
        D_1.add(RT.m_rules[0].get(0));      //Добавляем стартовый нетерминал
        i = 0;

        // D_1 starts from the head of the first rule. It repeatedly takes in every right-side
        // symbol of rules whose head is already in it, until a round adds nothing.
        do {
            i = 0;
            presize = D_1.size();
            do {
                if (D_1.contains(RT.m_rules[i].get(0))) {
                    for (j = 1; j < RT.m_rules[i].size(); j++)
                        if (!D_1.contains(RT.m_rules[i].get(j)))
                            D_1.add(RT.m_rules[i].get(j));
                }
                i++;
            } while (i < RT.m_size);
        } while (D_1.size() != presize);


        //N''

        for (i = 0; i < NT.m_Ntable.size(); i++)
            N_2.add(NT.m_Ntable.get(i));

        // N_2 is left with the nonterminals that never derive a terminal string.
        for (i = 0; i < N_1.size(); i++)
            N_2.remove(N_1.get(i));
            



        //D''
        for (i = 0; i < NT.m_Ntable.size(); i++)
            D_2.add(NT.m_Ntable.get(i));
        // D_2 starts as every nonterminal plus every terminal except the end marker. It then loses
        // everything reachable, leaving the unreachable symbols.
        for (i = 0; i < TT.m_Ttable.size(); i++)
            if (!TT.m_Ttable.get(i).toString().startsWith("\"-|\"")) D_2.add(TT.m_Ttable.get(i));

        for (i = 0; i < D_1.size(); i++)
            D_2.remove(D_1.get(i));


        //ОТВЕТ

        if (N_2.size() == 0 && ((D_2.size() == 0) || (D_2.get(0).toString().startsWith("\"-|\"")))) {
            //Выбрали 100% вариант: грамматика стопудова ЛЛ1
            LL = new LL1analysis(this);
            // LL1analysis runs only when N_2 is empty and D_2 is empty or starts with the end
            // marker. The result is 4 if LL1analysis accepts the rule table and 3 if not; any
            // other outcome of the set check returns 2.
            if (LL.Analyse(RT) == true) return 4;
            return 3;
        } else return 2;
    }
}
